package app.ui2

import androidx.lifecycle.Observer
import app.binding.TextProgressBinding
import app.ui.core.ApiResult
import app.util.ViewUtils
import app.vallerel.android.network.models.defaultData.DefaultData

internal class DefaultDataObserver2(private val host: GettingStartedFragment) :
    Observer<ApiResult<*>?> {
    override fun onChanged(value: ApiResult<*>?) {
        if (value != null) {
            val host: GettingStartedFragment = this.host
            if (value is ApiResult.Success<*>) {
                val data = value.value as DefaultData
                host.applyDefaultData(data)
            } else {
                ViewUtils.showToast(host, "Please try again later!")
                val progressBar = (host.binding as TextProgressBinding).progressBar
                ViewUtils.hide(progressBar)
            }
        }
    }
}
