package app.repository

suspend fun AddressRepository.getUserProfile(url: String, authToken: String) =
    api.m(url, getHeaders(authToken))
