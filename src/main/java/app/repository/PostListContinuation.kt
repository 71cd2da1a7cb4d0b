/*
 * Suspending call that hands path, getHeaders() and params with non-null values to fetchPosts.
 */
package app.repository

suspend fun PostListRepository.postListContinuation(path: String, params: HashMap<String, Any>) =
    apiInterface.fetchPosts(path, getHeaders(), params)
