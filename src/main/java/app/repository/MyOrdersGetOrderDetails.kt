package app.repository

import java.util.HashMap

class MyOrdersGetOrderDetails(
    private val repository: MyOrdersRepository,
    private val path: String,
    private val accountId: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke(): Any? {
        return repository.api.getMyOrderDetails(path, repository.buildParams(accountId = accountId), body)
    }
}
