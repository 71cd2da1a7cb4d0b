package app.repository

suspend fun ApplyCouponRepository.checkCoupon(
    url: String,
) =
    api.c(url = url, headers = getHeaders())
