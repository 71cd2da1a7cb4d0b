/*
 * Declares no state or methods; repository is a plain constructor parameter.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

class SettingsViewModel(repository: ApiRepository): ViewModel() {

}
