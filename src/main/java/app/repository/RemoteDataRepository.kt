package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class RemoteDataRepository(val api: ApiRepository) : ApiUtils()
