package app.repository

suspend fun ProductCategoryRepository.allCategoriesContinuation(path: String): Any {
    return api.getAllCategories(path, buildParams())
}
