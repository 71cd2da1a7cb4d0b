package app.ui2

import app.binding.PageDetailBinding
import app.vallerel.viewmodel.DetailsViewModel
import kotlinx.coroutines.flow.FlowCollector
import model.BlogResult

internal object RelatedBlogsCoroutine {

    suspend fun DetailsFragment.getRelatedBlogs() {
        (viewModel as DetailsViewModel).results.collect(RelatedBlogsCollector(this))
    }

    class RelatedBlogsCollector(private val fragment: DetailsFragment) :
        FlowCollector<BlogResult> {
        override suspend fun emit(value: BlogResult) {
            (fragment.binding() as PageDetailBinding).detailView.bindBlogs(value)
        }
    }
}
