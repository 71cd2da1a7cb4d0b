/*
 * Fetches the filter list through apiInterface, with headers from getHeaders() called without
 * arguments.
 */
package app.repository

suspend fun ProductListRepository.getFilterList(url : String) = apiInterface.getFilterList(url,
    getHeaders()
)
