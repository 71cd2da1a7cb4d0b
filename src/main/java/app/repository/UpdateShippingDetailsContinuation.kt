package app.repository

suspend fun ShippingRepository.updateShippingDetailsContinuation(path: String, cartId: String, params: HashMap<String, Any?>): Any {
    return api.updateShippingDetails(path, buildParams(cartId), params)
}
