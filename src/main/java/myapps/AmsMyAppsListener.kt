package myapps

import apps.AppItem

// What the My Apps view asks of its screen: the list in grid or list form, a picked app, the search and the links.
interface AmsMyAppsListener {
    fun setupGridView()
    fun setupListView()
    fun onItemClick(amsItem: AppItem)
    fun onRefresh()
    /**
     * Called with the submitted query. Clearing goes through hideKeyboardAndClearQuery instead.
     */
    fun onSearchSubmitted(text: String)
    fun hideKeyboardAndClearQuery()
    fun loadItems()
    fun openWebsite()
}
