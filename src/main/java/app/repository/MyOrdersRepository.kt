/*
 * Exposes an ApiRepository as api; the account-aware getHeaders comes from ApiUtils.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class MyOrdersRepository(
    api: ApiRepository
) : ApiUtils() {
    val api = api
}
