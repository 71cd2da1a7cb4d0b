/*
 * Supplies a paged, searchable app list and runs logout. The Pager builds a new
 * AllAppsPagingSource each time it needs one and reads searchQuery and listener at that moment. So
 * listener must be assigned before state is first collected, and a changed searchQuery applies
 * only to the next source built.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.repository.MyAppsRepository
import app.ui.core.ApiUtils
import app.vallerel.android.network.models.adminLogout.EmptyClass
import listeners.LogoutListener
import app.ui.core.ApiResult
import kotlinx.coroutines.launch
import paging.AllAppsPagingSource

class MyAppsViewModel(private val repository: MyAppsRepository) : ViewModel() {

    val logoutResult = MutableLiveData<ApiResult<EmptyClass>>()
    lateinit var listener: LogoutListener
    var searchQuery: String = ""

    /**
     * Pages hold 20 items with no placeholders, and cachedIn keeps loaded pages in viewModelScope
     * so new collectors reuse them.
     */
    val state = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = {
            AllAppsPagingSource(
                repository = repository,
                search = searchQuery, sessionHandler = listener
            )
        }
    ).flow.cachedIn(viewModelScope)

    fun performLogout() {
        viewModelScope.launch {
            logoutResult.value = repository.logout()
        }
    }
}
