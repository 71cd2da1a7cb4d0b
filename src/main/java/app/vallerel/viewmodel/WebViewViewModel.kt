package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.WebviewRepository
import app.ui.core.ApiResult
import app.vallerel.android.network.models.customApi.webview.CustomApiWebview
import kotlinx.coroutines.launch

class WebViewViewModel (val repository: WebviewRepository) : ViewModel() {
    val customApiData = MutableLiveData<ApiResult<CustomApiWebview>>()

    /** Asks the store for the custom post at [url] (get_custom_posts/<rest_base>/<id>); the answer goes to [customApiData]. */
    fun loadCustomApiData(url: String) {
        // Each call starts its own coroutine, so the last request to finish decides customApiData.
        viewModelScope.launch { webViewCustomApiDataCoroutine(url) }
    }
}
