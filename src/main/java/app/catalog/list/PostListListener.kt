package app.catalog.list

/** What the post list views report to their screen: a tap or long press on a post, refresh, loading and paging. */
interface PostListListener {
    /**
     * Every method has an empty default body, so a screen overrides only the events it handles.
     */
    fun onPostSelected(itemId: PostItem) {}

    fun onPostLongPressed(itemId: PostItem) {}

    /** A selectable list's item was unticked. */
    fun onItemDeselected(itemId: PostItem) {}

    /** The list view's action (retry) button. */
    fun onActionClick() {}

    fun onAdLoaded() {}

    fun onRefresh() {}

    fun onLoadStarted() {}

    fun onLoadFinished() {}

    fun onEndReached() {}

    fun onSearchClosed() {}

    fun onTextChanged(searchText: String) {}
}
