/*
 * Suspending shortcut that fetches all categories for path, sending the getHeaders() result along.
 */
package app.repository

suspend fun BaseApiRepository.allCategoriesContinuation(path: String) =
    api.getAllCategories(path, getHeaders())
