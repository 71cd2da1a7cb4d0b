/*
 * Requests blog categories for a query inside viewModelScope and stores the safeApiCall outcome in
 * blogCategories.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun CategoryViewModel.getBlogCategories(query: String) {
    viewModelScope.launch {
        blogCategories.value = ApiUtils.safeApiCall { repository.api.getBlogCategories(query, repository.getHeaders()) }
    }
}
