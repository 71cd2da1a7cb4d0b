package app.repository

suspend fun LoginRepository.verifyUser(
    path: String,
    username: String
) = api.q(path, getHeaders(), HashMap<String, String>().apply {
    put("username", username)
})
