package app.vallerel.viewmodel

import app.repository.CouponCheckFetch
import app.ui.core.safeApiCall

suspend fun ApplyCouponViewModel.applyCouponCheckCouponCoroutine(couponCode: String) {
    coupons.value = safeApiCall {
        app.repository.CouponCheckFetch(couponCode)
    }
}
