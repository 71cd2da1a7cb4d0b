package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.WebviewRepository
import app.ui.core.ApiResult
import app.vallerel.android.network.models.customApi.webview.CustomApiWebview

class WebViewViewModel (val repository: WebviewRepository) : ViewModel() {
    val customApiData = MutableLiveData<ApiResult<CustomApiWebview>>()
}
