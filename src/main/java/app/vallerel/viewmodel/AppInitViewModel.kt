package app.vallerel.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.initData.InitData
import app.vallerel.android.network.models.settings.SettingsData
import app.repository.SplashRepository
import app.ui.core.ApiResult

class AppInitViewModel(val repository: SplashRepository, application: Application) : AndroidViewModel(application) {
    val defaultDataLiveData = MutableLiveData<ApiResult<DefaultData>>()
    val refreshedDefaultDataLiveData = MutableLiveData<ApiResult<DefaultData>>()
    val settingsLiveData = MutableLiveData<ApiResult<SettingsData>>()
    val initDataLiveData = MutableLiveData<ApiResult<InitData>>()
    private val application: Application =application

    init {
        // Created but never kept
        MutableLiveData<Any>()
    }

}
