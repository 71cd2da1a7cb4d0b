/*
 * Invokes DetailsGetCustomApiData for a post slug inside viewModelScope and stores the safeApiCall
 * outcome in postDetailItem.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import app.repository.DetailsGetCustomApiData
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

fun DetailsViewModel.getCustomApiDetails(postSlug: String) {
    viewModelScope.launch {
        postDetailItem.value = ApiUtils.safeApiCall { DetailsGetCustomApiData(repository, postSlug)() }
    }
}
