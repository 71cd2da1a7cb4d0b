package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class PostListRepository(val apiInterface: ApiRepository) : ApiUtils()
