/*
 * Turns a post toggle into a listener call: isSelected true reports onItemDeselected, false
 * reports onPostSelected, position is ignored, and a null listener skips it.
 */
package app.catalog.list

import com.obvomex.baselibrary.custompost.AMSPostListView

class PostItemToggleLambda(
    private val postListView: AMSPostListView
) : Function3<PostItem, Boolean, Int, Unit> {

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
