package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class ProductDetailsRepository
/**
 * Constructor
 * @param apiInterface : All Api routes
 */
(apiInterface: ApiRepository) : ApiUtils() {
    val api = apiInterface
}
