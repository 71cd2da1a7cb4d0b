/*
 * Suspending call that sends params to updateUserProfile, using headers built by
 * getHeaders(cartId) rather than the no-argument form.
 */
package app.repository

suspend fun ApiInterfaceRepository.updateShippingDetailsContinuation(path: String, cartId: String, params: HashMap<String, Any>) =
    apiInterface.updateUserProfile(path, getHeaders(cartId), params)
