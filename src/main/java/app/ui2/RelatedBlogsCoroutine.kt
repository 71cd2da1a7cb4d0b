/*
 * Collects the detail view model's paged post stream for a PostDetailFragment and passes each
 * PagingData to the detail view's bindBlogs. getRelatedBlogs suspends while the flow emits, so it
 * must be called from a coroutine.
 */
package app.ui2

import app.binding.PageDetailBinding
import app.vallerel.viewmodel.DetailsViewModel
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import app.catalog.list.PostItem

internal object RelatedBlogsCoroutine {

    suspend fun PostDetailFragment.getRelatedBlogs() {
        viewModel.results.collect(RelatedBlogsCollector(this))
    }

    class RelatedBlogsCollector(private val fragment: PostDetailFragment) :
        FlowCollector<PagingData<PostItem>> {
        override suspend fun emit(value: PagingData<PostItem>) {
            (fragment.binding as PageDetailBinding).detailView.bindBlogs(value)
        }
    }
}
