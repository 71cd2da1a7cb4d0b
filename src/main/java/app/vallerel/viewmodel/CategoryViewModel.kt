/*
 * Holds ApiResult LiveData for custom page lists and blog categories, which the
 * getCustomCategories and getBlogCategories extensions fill through the shared repository.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.core.ApiResult
import app.repository.CartRepository2
import app.vallerel.android.network.models.blogCategories.BlogCategories
import app.vallerel.android.network.models.customApi.pages.CustomPageList

class CategoryViewModel(val repository: CartRepository2) : ViewModel() {
    val customPages = MutableLiveData<ApiResult<CustomPageList>>()
    val blogCategories = MutableLiveData<ApiResult<BlogCategories>>()

}
