package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class RewardsRepository(val api: ApiRepository) : ApiUtils()
