package app.callbacks

/** The answer given on the account options sheet (logout, delete account, language change): confirmed or cancelled. */
interface ActionCallback {
    /**
     * The user confirmed the action the sheet asked about.
     */
    fun onConfirm()

    fun onCancel()
}
