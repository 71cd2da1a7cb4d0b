/*
 * Calling the instance suspends while fetching custom API data for the path with DetailsRepository
 * headers.
 */
package app.repository

class DetailsGetCustomApiData(private val repository: DetailsRepository, private val path: String) {

    suspend operator fun invoke() =
        repository.apiInterface.getCustomApiData(path, repository.getHeaders())

}
