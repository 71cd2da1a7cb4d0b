package app.repository

suspend fun PostListRepository.postListContinuation(path: String, params: HashMap<String, Any?>): Any {
    return apiInterface.fetchPosts(path, buildParams(), params)
}
