/*
 * Collects the view model's searchResultFlow, passes each PagingData's text to q0_2.t under the
 * fragment's class name, then submits it to the fragment's adapter.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class CustomSearchDataLoader(val fragment: CustomSearchFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val viewModel = this.fragment.getViewModel()
    viewModel.searchResultFlow.collect { pagingData ->
      androidx.lifecycle.q0_2.t(CustomSearchFragment::class.java.name, pagingData.toString())
      fragment.mAdapter.submitData(pagingData)
    }
  }
}
