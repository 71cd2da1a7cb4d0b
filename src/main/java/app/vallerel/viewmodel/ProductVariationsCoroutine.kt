/*
 * Loads the variations of one product and places the wrapped result into the view model's
 * variationsLiveData.
 */
package app.vallerel.viewmodel

import app.ui.core.ApiUtils

class ProductVariationsCoroutine(
    private val viewModel: ProductViewModel,
    private val productId: String
) {

    suspend fun fetch() {
        viewModel.variationsLiveData.value = ApiUtils.safeApiCall {
            viewModel.repository.getProductVariations(productId)
        }
    }
}
