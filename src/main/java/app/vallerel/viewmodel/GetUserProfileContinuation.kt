package app.vallerel.viewmodel

import app.repository.getUserProfile
import app.ui.core.ApiUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Fetches the user profile, publishes the result and then clears it again. */
fun LoginViewModel.getUserProfile(userId: String, token: String) {
    viewModelScope.launch {
        userProfileData.value = ApiUtils.safeApiCall { repository.getUserProfile(userId, token) }
        // Active observers get the result and then null, while later observers see only null and
        // never a stale profile.
        userProfileData.value = null
    }
}
