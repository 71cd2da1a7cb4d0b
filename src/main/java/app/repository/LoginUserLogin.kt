/*
 * Logs in by passing the caller's body unchanged to api.login, with headers built without a token.
 */
package app.repository

suspend fun LoginRepository.userLogin(
    path: String,
    body: HashMap<String, String>
) =
    api.login(path, getHeaders(), body)
