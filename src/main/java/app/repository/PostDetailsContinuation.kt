package app.repository

suspend fun DetailsRepository.postDetailsContinuation(path: String, params: HashMap<String, Any?>): Any {
    return apiInterface.getPostDetails(path, buildParams(), params)
}
