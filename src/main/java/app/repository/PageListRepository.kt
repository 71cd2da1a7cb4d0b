/*
 * Exposes an ApiRepository as api; the getHeaders used by callers comes from ApiUtils.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class PageListRepository(
    api: ApiRepository
) : ApiUtils() {
    val api = api
}
