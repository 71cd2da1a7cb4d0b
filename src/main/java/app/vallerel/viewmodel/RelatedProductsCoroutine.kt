/*
 * Fetches related products via an extension imported from app.repository, writing the wrapped
 * result into attributesLiveData, not a related-products field.
 */
package app.vallerel.viewmodel

import app.repository.getRelatedProducts
import app.ui.core.ApiUtils

class RelatedProductsCoroutine(private val viewModel: ProductViewModel, private val productId: String) {

    suspend fun fetch() {
        viewModel.attributesLiveData.value = ApiUtils.safeApiCall {
            viewModel.repository.getRelatedProducts(productId)
        }
    }
}
