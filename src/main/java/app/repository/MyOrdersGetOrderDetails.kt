/*
 * Calling the instance suspends while getOrders runs, with headers built for the given account id
 * and the body map sent as given.
 */
package app.repository

import java.util.HashMap

class MyOrdersGetOrderDetails(
    private val repository: MyOrdersRepository,
    private val path: String,
    private val accountId: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repository.api.getOrders(path, repository.getHeaders(accountId), body)
}
