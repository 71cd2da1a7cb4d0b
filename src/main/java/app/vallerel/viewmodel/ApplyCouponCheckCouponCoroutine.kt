/*
 * Checks couponCode via the repository, replacing coupons with the ApiResult from safeApiCall.
 */
package app.vallerel.viewmodel

import app.repository.checkCoupon
import app.ui.core.safeApiCall

suspend fun ApplyCouponViewModel.applyCouponCheckCouponCoroutine(couponCode: String) {
    coupons.value = safeApiCall {
        repository.checkCoupon(couponCode)
    }
}
