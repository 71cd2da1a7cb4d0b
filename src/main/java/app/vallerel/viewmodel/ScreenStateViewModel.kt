/*
 * Five boolean LiveData flags with no methods; each stays null until a caller sets it.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScreenStateViewModel : ViewModel() {
    val flagA = MutableLiveData<Boolean>()
    val flagB = MutableLiveData<Boolean>()
    val flagC = MutableLiveData<Boolean>()
    val flagD = MutableLiveData<Boolean>()
    val flagE = MutableLiveData<Boolean>()
}
