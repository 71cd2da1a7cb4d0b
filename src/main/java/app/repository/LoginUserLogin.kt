package app.repository

suspend fun LoginRepository.userLogin(
    path: String,
    body: HashMap<String, String>
) {
    return api.Q(path, getHeaders(), body)
}
