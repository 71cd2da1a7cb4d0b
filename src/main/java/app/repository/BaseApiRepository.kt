/*
 * Gives callers direct access to its ApiRepository through the public api property.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class BaseApiRepository(
    val api: ApiRepository
) : ApiUtils()
