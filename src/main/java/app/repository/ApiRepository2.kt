/*
 * Holds an ApiRepository and inherits ApiUtils, but adds no calls of its own.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class ApiRepository2(
    val apiInterface: ApiRepository
):ApiUtils(){
}
