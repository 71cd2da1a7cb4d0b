package app.pagedetail

interface PageItemListener : PageListActions {
    fun onPageClick(model: Page)
}
