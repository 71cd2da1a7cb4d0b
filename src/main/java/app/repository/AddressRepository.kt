package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class AddressRepository
/**
 * Constructor
 * @param apiInterface : All Api routes
 */
(apiInterface: ApiRepository) : ApiUtils() {
    // Public so extension functions in other files can reach the routes.
    val api = apiInterface
}
