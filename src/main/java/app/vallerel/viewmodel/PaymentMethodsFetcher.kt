/*
 * Loads payment methods for userId into paymentMethods, wrapped as an ApiResult list.
 */
package app.vallerel.viewmodel

import app.repository.PaymentsGetPaymentMethods
import app.ui.core.ApiUtils

suspend fun PaymentsViewModel.getPaymentsMethods(userId: String) {
    this.paymentMethods.value = ApiUtils.safeApiCall { PaymentsGetPaymentMethods(repository, userId)() }
}
