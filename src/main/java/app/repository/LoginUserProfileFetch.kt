package app.repository

suspend fun LoginRepository.getUserProfile(path: String, authToken : String) =
    api.m(path, getHeaders(authToken))
