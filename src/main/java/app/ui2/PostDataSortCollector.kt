package app.ui2

import kotlinx.coroutines.flow.FlowCollector

class PostDataSortCollector(val fragment: CustomPostComposeListFragment) : FlowCollector<n4.b2_2> {
	override suspend fun emit(data: n4.b2_2) {
		fragment.binding.postListView.submitData(data)
	}
}
