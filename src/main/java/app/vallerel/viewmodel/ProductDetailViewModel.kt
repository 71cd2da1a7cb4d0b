/*
 * Plain LiveData holders for a product detail screen, with no methods. Every value is set and read
 * by outside code, and each starts null until first set.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vallerel.android.network.models.productDetail.ProductDetailsImageModel

class ProductDetailViewModel : ViewModel() {
    val productImage = MutableLiveData<ProductDetailsImageModel>()
    val imageIndex = MutableLiveData<Int>()
    val isLoading = MutableLiveData<Boolean>()
    val isFavorite = MutableLiveData<Boolean>()
    val imageUrlsAndTitle = MutableLiveData<Pair<List<String>, String>>()
    val errorMessage = MutableLiveData<String>()
    val refreshReviews = MutableLiveData<Int>()
    val cartUpdated = MutableLiveData<Boolean>()

}
