package app.catalog.list

import com.obvomex.baselibrary.custompost.AMSPostListView

class PostItemSelectLambda(
    private val postListView: AMSPostListView
) : (AMSPostListValue, Boolean, Int) -> Unit {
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
