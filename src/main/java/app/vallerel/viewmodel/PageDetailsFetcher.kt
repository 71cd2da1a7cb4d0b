/*
 * Loads page details by id, key and language into pageDetails, wrapped as an ApiResult.
 */
package app.vallerel.viewmodel

import app.repository.DetailsGetPageDetails
import app.ui.core.ApiUtils

suspend fun DetailsViewModel.getPageDetails(id: String,apiKey:String,lang:String) {
    this.pageDetails.value = ApiUtils.safeApiCall { DetailsGetPageDetails(repository, id,apiKey,lang)() }
}
