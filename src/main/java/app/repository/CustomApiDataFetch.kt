/*
 * Fetches custom webview data from url, with headers from getHeaders() called without arguments.
 */
package app.repository

suspend fun WebviewRepository.getCustomApiData(
    url: String,
) = api.getCustomApiWebview(url = url, headers = getHeaders())
