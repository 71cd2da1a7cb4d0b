package app.ui2

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's post data into the fragment's post list view.
 */
class PostDataSortJob(val fragment: BlogListFragment) : suspend (CoroutineScope) -> Unit {
	/**
	 * Suspends until results completes or the calling coroutine is cancelled.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.results.collect(PostDataSortCollector(fragment))
	}
}
