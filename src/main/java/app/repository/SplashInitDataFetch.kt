/*
 * Fetches the splash init data from url, with headers from getHeaders() called without arguments.
 */
package app.repository

suspend fun SplashRepository.getInitData(url : String) = api.getInitData(url = url, headers = getHeaders())
