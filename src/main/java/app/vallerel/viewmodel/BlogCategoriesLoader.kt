package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.BlogCategoriesCoroutine
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun CategoryViewModel.getBlogCategories(query: String) {
    viewModelScope.launch {
        blogCategories.value = ApiUtils.safeApiCall { BlogCategoriesCoroutine(repository,query) }
    }
}
