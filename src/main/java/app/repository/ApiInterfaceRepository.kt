/*
 * Exposes its ApiRepository publicly and adds nothing to ApiUtils.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ApiInterfaceRepository(
    val apiInterface: ApiRepository
) : ApiUtils()
