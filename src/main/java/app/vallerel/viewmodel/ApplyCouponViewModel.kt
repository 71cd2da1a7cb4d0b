package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ApplyCouponRepository
import app.ui.core.ApiResult
import app.vallerel.android.network.models.cart.CouponModelElement

class ApplyCouponViewModel (val repository : ApplyCouponRepository) : ViewModel() {
    val coupons = MutableLiveData<ApiResult<List<CouponModelElement>>>()

}
