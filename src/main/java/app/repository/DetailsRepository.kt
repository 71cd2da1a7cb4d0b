package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class DetailsRepository(val apiInterface: ApiRepository) : ApiUtils()
