/*
 * Passes a post row's toggle to the list view's listener. An item already selected is reported as
 * deselected, and any other item as selected. Without a listener nothing happens.
 */
package app.catalog.list

import com.obvomex.baselibrary.custompost.AMSPostListView

class PostItemSelectLambda(
    private val postListView: AMSPostListView
) : (PostItem, Boolean, Int) -> Unit {
    override fun invoke(feedItem: PostItem, isSelected: Boolean, position: Int) {
        postListView.postListListener?.let { listener ->
            if (isSelected) {
                listener.onItemDeselected(feedItem)
            } else {
                listener.onPostSelected(feedItem)
            }
        }
    }

}
