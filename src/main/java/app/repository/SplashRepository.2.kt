package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class SplashRepository
/**
 * Constructor
 * @param api : All Api routes
 */
(val api: ApiRepository) : ApiUtils()
