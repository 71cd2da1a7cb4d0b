/*
 * Holds an ApiRepository as apiInterface and inherits from ApiUtils, with no members of its own.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ApiInterfaceRepository2(val apiInterface: ApiRepository) : ApiUtils()
