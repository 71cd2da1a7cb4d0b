/*
 * Calling the instance suspends while payment methods are fetched with ApiRepository3's headers.
 */
package app.repository

class PaymentsGetPaymentMethods(
    private val repository: ApiRepository3, private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getPaymentMethods(path, repository.getHeaders())
}
