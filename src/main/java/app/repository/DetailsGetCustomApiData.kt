package app.repository

class DetailsGetCustomApiData(private val repository: DetailsRepository, private val path: String) {

    suspend operator fun invoke(): Any? {
        return repository.api.getCustomApiData(path, repository.buildParams())
    }

}
