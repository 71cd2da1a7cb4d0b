/*
 * Requests a user's auth cookies, passing the caller's authToken to getHeaders to build the
 * request headers.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class LoginRepository(
    val api: ApiRepository
) : ApiUtils() {

    suspend fun getUserAuthCookies(
        url: String,
        authToken: String
    ) = api.getUserAuthCookies(
        url = url,
        headers = getHeaders(authToken)
    )
}
