/*
 * Holds an ApiRepository as api, beside the header building inherited from ApiUtils.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class CartRepository2(
    apiInterface: ApiRepository
) : ApiUtils() {
    val api = apiInterface
}
