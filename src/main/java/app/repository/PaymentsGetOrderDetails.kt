/*
 * Sends a GetOrderDetails model to the path when the instance is called, with ApiRepository3
 * headers built without an account id.
 */
package app.repository

import app.vallerel.android.network.models.order.GetOrderDetails

class PaymentsGetOrderDetails(
    private val repository: ApiRepository3, private val path: String, private val orderDetails: GetOrderDetails
) {
    suspend operator fun invoke() =
        repository.api.getOrderDetails(path, repository.getHeaders(), orderDetails)
}
