package app.vallerel.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Fetches the user profile, publishes the result and then clears it again. */
fun LoginViewModel.getUserProfile(userId: String, token: String) {
    viewModelScope.launch {
        userProfileLiveData.value = repository.getUserProfile(userId, token)
        userProfileLiveData.value = null
    }
}
