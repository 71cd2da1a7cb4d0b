/*
 * Holds an ApiRepository as api, with the header helpers inherited from ApiUtils.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class OrderHistoryRepository(apiInterface: ApiRepository) : ApiUtils() {

    val api = apiInterface

}
