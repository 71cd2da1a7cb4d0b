/*
 * Registers an account from an email and password, sending one fixed set of body keys to
 * api.registerUser.
 */
package app.repository

suspend fun LoginRepository.registerUser(
    path: String,
    email: String,
    password: String,
) = api.registerUser(
    url = path,
    headers = getHeaders(),
    body = HashMap<String, Any>().apply {
        put("email", email)
        put("password", password)
        // Every other key is sent as an empty string, and register_type is always "0".
        put("first_name", "")
        put("last_name", "")
        put("register_type", "0")
        put("social_access_token", "")
        put("social_id", "")
        put("phone", "")
    })
