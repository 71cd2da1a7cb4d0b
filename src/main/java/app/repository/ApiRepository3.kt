package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class ApiRepository3(val api: ApiRepository) : ApiUtils()
