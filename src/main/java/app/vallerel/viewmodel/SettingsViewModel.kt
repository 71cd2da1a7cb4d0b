package app.vallerel.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ApiRepository

class SettingsViewModel(repository: ApiRepository): ViewModel() {

}
