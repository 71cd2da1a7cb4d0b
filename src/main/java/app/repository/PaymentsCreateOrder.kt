/*
 * Creates an order through ApiRepository3's api when the instance is called, using headers built
 * for the account id and the body as given.
 */
package app.repository

import java.util.HashMap

class PaymentsCreateOrder(
    private val repository: ApiRepository3,
    private val path: String,
    private val accountId: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repository.api.createOrder(path, repository.getHeaders(accountId), body)
}
