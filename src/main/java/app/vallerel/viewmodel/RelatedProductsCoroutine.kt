package app.vallerel.viewmodel

import app.repository.RelatedProductsFetch
import app.ui.core.ApiUtils

class RelatedProductsCoroutine(private val viewModel: ProductViewModel, private val productId: String) {

    suspend fun fetch() {
        viewModel.attributesLiveData.value = ApiUtils.safeApiCall(
            RelatedProductsFetch(viewModel.repository, productId)
        )
    }
}
