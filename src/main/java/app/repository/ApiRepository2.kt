package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class ApiRepository2(
    private val apiInterface: ApiRepository
):ApiUtils(){
}
