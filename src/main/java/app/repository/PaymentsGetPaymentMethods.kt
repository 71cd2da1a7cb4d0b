package app.repository

class PaymentsGetPaymentMethods(
    private val repository: ApiRepository3, private val path: String
) {
    suspend operator fun invoke(): Any? {
        return repository.api.getPaymentMethods(path, repository.buildParams())
    }
}
