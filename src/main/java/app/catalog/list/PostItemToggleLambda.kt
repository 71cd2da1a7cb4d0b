package app.catalog.list

import com.obvomex.baselibrary.custompost.AMSPostListView

class PostItemToggleLambda(
    private val postListView: AMSPostListView
) : Function3<AMSPostListValue, Boolean, Int, Unit> {

    override fun invoke(feedItem: AMSPostListValue, isSelected: Boolean, position: Int) {
        postListView.postListListener?.let { listener ->
            if (isSelected) {
                listener.onItemSelected(feedItem)
            } else {
                listener.onItemDeselected(feedItem)
            }
        }
    }

}
