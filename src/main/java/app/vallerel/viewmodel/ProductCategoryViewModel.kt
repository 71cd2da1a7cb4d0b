/*
 * Exposes category results as LiveData; fetchCategories starts getAllCategories on viewModelScope,
 * so the request is cancelled when the view model is cleared.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BaseApiRepository
import app.vallerel.android.network.models.productCategory.ProductCategoryResponse
import app.ui.core.ApiResult
import kotlinx.coroutines.launch

class ProductCategoryViewModel(val repository: BaseApiRepository) : ViewModel() {
    val categories = MutableLiveData<ApiResult<List<ProductCategoryResponse>>>()

    fun fetchCategories(url: String) {
        // The url argument is passed as the country code.
        viewModelScope.launch { getAllCategories(url) }
    }
}
