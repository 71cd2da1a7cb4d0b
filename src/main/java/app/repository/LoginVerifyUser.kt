/*
 * Verifies a user by sending a body whose only key is username.
 */
package app.repository

suspend fun LoginRepository.verifyUser(
    path: String,
    username: String
) = api.verifyUser(path, getHeaders(), HashMap<String, String>().apply {
    put("username", username)
})
