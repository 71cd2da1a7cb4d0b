/*
 * Wraps an ApiRepository as api and extends ApiUtils, the same pattern as ApplyCouponRepository.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class RemoteDataRepository(val api: ApiRepository) : ApiUtils()
