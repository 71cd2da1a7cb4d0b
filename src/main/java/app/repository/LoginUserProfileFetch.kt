/*
 * Fetches the user profile at path, passing authToken to getHeaders for the headers.
 */
package app.repository

suspend fun LoginRepository.getUserProfile(path: String, authToken : String) =
    api.getUserProfile(path, getHeaders(authToken))
