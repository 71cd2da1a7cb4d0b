/*
 * Suspending call that reuses getPostDetails with path, getHeaders() and params with non-null
 * values.
 */
package app.repository

suspend fun DetailsRepository.relatedPostsContinuation(path: String, params: HashMap<String, Any>) =
    apiInterface.getPostDetails(path, getHeaders(), params)
