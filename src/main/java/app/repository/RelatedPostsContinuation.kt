package app.repository

suspend fun DetailsRepository.relatedPostsContinuation(path: String, params: HashMap<String, Any?>): Any {
    return apiInterface.getRelatedPosts(path, buildParams(), params)
}
