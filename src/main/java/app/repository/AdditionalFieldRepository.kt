/*
 * Wraps three ApiRepository account calls and returns each result unchanged. Headers come from the
 * inherited getHeaders.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils
import java.util.HashMap

class AdditionalFieldRepository(
    private val apiInterface: ApiRepository
) : ApiUtils() {

    /**
     * Passes authToken to getHeaders, so these headers depend on the caller's token.
     */
    suspend fun getUserAuthCookies(
        url: String,
        authToken: String
    ) = apiInterface.getUserAuthCookies(
        url = url,
        headers = getHeaders(authToken)
    )

    suspend fun editUserProfile(
        url: String,
        authToken: String,
        body: HashMap<String, Any>
    ) = apiInterface.updateUserProfile(
        url = url,
        headers = getHeaders(authToken),
        body = body
    )

    /**
     * Registration calls getHeaders with no token, unlike the two methods above.
     */
    suspend fun registerUser(
        url: String,
        body: HashMap<String, Any>
    ) = apiInterface.registerUser(
        url = url,
        headers = getHeaders(),
        body = body
    )
}
