/*
 * Fetches custom search data when the instance is called as a suspend function, sending the path,
 * the repository's headers and the query map.
 */
package app.repository

import java.util.HashMap

class CustomSearchFetchData(
    private val repository: CustomSearchRepository,
    private val path: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repository.api.fetchCustomSearchData(path, repository.getHeaders(), queryParams)
}
