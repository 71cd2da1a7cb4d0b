/*
 * Loads a post's details by id, sending the extra request data, into postDetails as an ApiResult.
 */
package app.vallerel.viewmodel

import app.repository.postDetailsContinuation
import app.ui.core.ApiUtils

suspend fun DetailsViewModel.getPostDetails(id: String, data:HashMap<String,Any?>) {
    this.postDetails.value = ApiUtils.safeApiCall { repository.postDetailsContinuation(id,data) }
}
