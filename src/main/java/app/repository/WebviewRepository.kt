package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class WebviewRepository
/**
 * Constructor
 * @param apiInterface : All Api routes
 */
(apiInterface: ApiRepository) : ApiUtils() {
    // Public so getCustomApiData and other extensions can reach the routes.
    val api = apiInterface
}
