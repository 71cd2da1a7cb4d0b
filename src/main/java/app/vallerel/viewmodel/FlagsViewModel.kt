/*
 * Five boolean LiveData flags with no logic; each holds null until a caller sets it, and observers
 * see every change.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagsViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val isSubmitting = MutableLiveData<Boolean>()
    val isProcessing = MutableLiveData<Boolean>()
    val isComplete = MutableLiveData<Boolean>()
    val createAccountSelected = MutableLiveData<Boolean>()
}
