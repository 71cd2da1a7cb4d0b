/*
 * Keeps the coupon check result as LiveData; checkCoupon launches a viewModelScope coroutine,
 * cancelled on clear, that writes the ApiResult to coupons on the main thread.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApplyCouponRepository
import app.ui.core.ApiResult
import app.vallerel.android.network.models.cart.CouponModelElement
import kotlinx.coroutines.launch

class ApplyCouponViewModel (val repository : ApplyCouponRepository) : ViewModel() {
    val coupons = MutableLiveData<ApiResult<List<CouponModelElement>>>()

    /** The coupon at [url] (the coupon route and its code) into [coupons]. */
    fun checkCoupon(url: String) {
        // url is forwarded unchanged as couponCode.
        viewModelScope.launch { applyCouponCheckCouponCoroutine(url) }
    }

}
