/*
 * Fetches one page of paginated pages when the instance is called, sending the repository's
 * headers and the query map.
 */
package app.repository

import java.util.HashMap

class PageListGetPaginatedPages(
    private val repository: PageListRepository,
    private val path: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repository.api.getPaginatedPages(path, repository.getHeaders(), queryParams)
}
