package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.BaseApiRepository
import app.vallerel.android.network.models.productCategory.ProductCategoryResponse
import app.ui.core.ApiResult

class ProductCategoryViewModel(val repository: BaseApiRepository) : ViewModel() {
    val categories = MutableLiveData<ApiResult<List<ProductCategoryResponse>>>()
}
