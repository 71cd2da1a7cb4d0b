/*
 * Holds the LiveData that the app's startup screens observe and starts each request in
 * viewModelScope, so pending work is cancelled when the view model is cleared. Init data, v2
 * default data and settings are fetched by helper objects that are given this view model and the
 * url. The v1 default data is fetched here through the repository. Each load launches a new
 * coroutine, so repeated calls can overlap.
 */
package app.vallerel.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.initData.InitData
import app.vallerel.android.network.models.settings.SettingsData
import app.repository.SplashRepository
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import kotlinx.coroutines.launch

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

    fun loadInitData(url: String) {
        viewModelScope.launch { InitDataCoroutine(this@AppInitViewModel, url).fetch() }
    }

    fun loadDefaultData(url: String) {
        viewModelScope.launch { DefaultDataV2Coroutine(this@AppInitViewModel, url).fetch() }
    }

    /** The v1 default data, read when the v2 one could not be had. */
    fun getWcDefaultData(url: String) {
        // safeApiCall wraps the repository call so success or failure arrives as one ApiResult.
        // The result goes to refreshedDefaultDataLiveData, not defaultDataLiveData. It is set on
        // the main dispatcher that viewModelScope uses, as LiveData.value requires.
        viewModelScope.launch { refreshedDefaultDataLiveData.value = ApiUtils.safeApiCall { repository.getDefaultData(url) } }
    }

    fun loadSettings(url: String) {
        viewModelScope.launch { SettingsCoroutine(this@AppInitViewModel, url).fetch() }
    }
}
