package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ForgotPasswordRepository
import app.ui.core.ApiResult
import app.vallerel.android.network.models.forgotPassword.ForgotPasswordData

// The forgot-password screen's state: the answer to the reset-link request.
class ForgotPasswordViewModel(val repository: ForgotPasswordRepository) : ViewModel() {
    /**
     * LiveData keeps the last result, so an observer that subscribes later, such as after
     * rotation, gets it at once.
     */
    val resetLinkResult = MutableLiveData<ApiResult<ForgotPasswordData>>()
}
