package app.vallerel.viewmodel

import app.repository.PostDetailsContinuation
import app.ui.core.ApiUtils

suspend fun DetailsViewModel.getPostDetails(id: String, data:HashMap<String,Any?>) {
    this.postDetails.value = ApiUtils.safeApiCall(PostDetailsContinuation(repository, id,data, null))
}
