/*
 * Sends the billing fields through the profile-update call, with headers built from authToken.
 */
package app.repository

suspend fun ApiRepository2.updateBillingDetails(
    baseUrl: String,
    authToken: String,
    body: HashMap<String, Any>
) = apiInterface.updateUserProfile(url = baseUrl, headers = getHeaders(authToken), body)
