/*
 * Holds the ApiRepository, as api, that rewardsAndPointsContinuation calls.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class RewardsRepository(val api: ApiRepository) : ApiUtils()
