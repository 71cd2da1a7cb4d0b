package app.repository

suspend fun BillingRepository.updateBillingDetails(
    baseUrl: String,
    authToken: String,
    body: HashMap<String, Any>
) = api.g(url = baseUrl, headers = getHeaders(authToken), body)
