package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class ApplyCouponRepository(val api: ApiRepository) : ApiUtils()
