/*
 * Wraps an ApiRepository as api, extending ApiUtils so callers can use getHeaders.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ApplyCouponRepository(val api: ApiRepository) : ApiUtils()
