/*
 * Lazy-list content for paged reviews: it adds one item for each of reviews.itemCount and renders
 * each index by invoking ReviewItemContent in that item's scope.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.vallerel.android.network.models.reviews.ReviewDataItem
import androidx.paging.compose.LazyPagingItems as ComposeState

class ReviewListContent(
    val reviews: ComposeState<ReviewDataItem>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(reviews.itemCount) {
            ReviewItemContent(reviews).invoke(this, it)
        }
    }
}
