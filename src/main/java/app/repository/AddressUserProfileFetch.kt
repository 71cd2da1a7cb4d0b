/*
 * Requests the user profile from url, passing authToken to the inherited getHeaders.
 */
package app.repository

suspend fun AddressRepository.getUserProfile(url: String, authToken: String) =
    api.getUserProfile(url, getHeaders(authToken))
