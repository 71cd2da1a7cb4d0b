package app.repository

suspend fun ProductDetailsRepository.getRelatedProducts(url : String) = api.t(
    url = url,
    getHeaders())
