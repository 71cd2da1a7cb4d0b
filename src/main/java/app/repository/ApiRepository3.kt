/*
 * Wraps an ApiRepository, exposed as api, and inherits everything else from ApiUtils.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ApiRepository3(val api: ApiRepository) : ApiUtils()
