package app.pagemenu.model

/**
 * onSortSelected gets the item's name, not its sortId.
 */
interface SortSelectionListener {
    /** Called when the user taps a sort item, with the item's name. */
    fun onSortSelected(key: String)
    /** Called after the sheet is dismissed with its close button. */
    fun onApply()
}
