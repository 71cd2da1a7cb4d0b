/*
 * Holds two ApiResult LiveData slots for wishlist work: getWishList receives fetched wishlists and
 * updateWishList receives update responses, for observers to read.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.core.ApiResult
import app.repository.WishlistRepository
import app.vallerel.android.network.models.wishlist.WishListResponse
import app.vallerel.android.network.models.wishlist.WishListUpdateResponse

class ProductSummaryViewModel(
    private val repository: WishlistRepository
) : ViewModel() {

     val getWishList =MutableLiveData<ApiResult<WishListResponse>>()
     val updateWishList =MutableLiveData<ApiResult<WishListUpdateResponse>>()
}
