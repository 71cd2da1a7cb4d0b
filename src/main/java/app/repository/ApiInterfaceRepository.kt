package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ApiInterfaceRepository(
    private val apiInterface: ApiRepository
) : ApiUtils()
