/*
 * Requests the custom page list for a query inside viewModelScope and stores the safeApiCall
 * outcome in customPages.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun CategoryViewModel.getCustomCategories(query: String) {
    viewModelScope.launch {
        customPages.value = ApiUtils.safeApiCall { repository.api.getCustomPageList(query, repository.getHeaders()) }
    }
}
