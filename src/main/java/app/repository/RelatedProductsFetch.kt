/*
 * Gets related products through the getNewProducts call, with an empty map as its third argument.
 */
package app.repository

suspend fun ProductDetailsRepository.getRelatedProducts(url : String) = api.getNewProducts(
    url = url,
    getHeaders(), hashMapOf())
