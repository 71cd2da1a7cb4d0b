/*
 * Looks up a coupon at url, with headers from getHeaders() called without a token.
 */
package app.repository

suspend fun ApplyCouponRepository.checkCoupon(
    url: String,
) =
    api.getCoupon(url = url, headers = getHeaders())
