/*
 * Suspending call that passes path, getHeaders() and params, whose values may be null, to
 * getPostDetails.
 */
package app.repository

suspend fun DetailsRepository.postDetailsContinuation(path: String, params: HashMap<String, Any?>) =
    apiInterface.getPostDetails(path, getHeaders(), params)
