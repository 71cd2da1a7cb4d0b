package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class BaseApiRepository(
    private val api: ApiRepository
) : ApiUtils()
