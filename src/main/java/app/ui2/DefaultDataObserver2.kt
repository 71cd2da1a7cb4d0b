/*
 * Handles the default-data result for GettingStartedFragment. Null emissions are ignored. A
 * Success passes its value to applyDefaultData. Any other result shows a retry toast and hides the
 * progress bar.
 */
package app.ui2

import androidx.lifecycle.Observer
import databinding.FragmentGettingStartedBinding
import extensions.showToast
import app.ui.core.ApiResult
import utils.ViewUtils
import app.vallerel.android.network.models.defaultData.DefaultData

internal class DefaultDataObserver2(private val host: GettingStartedFragment) :
    Observer<ApiResult<*>?> {
    override fun onChanged(value: ApiResult<*>?) {
        if (value != null) {
            val host: GettingStartedFragment = this.host
            if (value is ApiResult.Success<*>) {
                // The Success payload must be a DefaultData, or this cast throws.
                val data = value.value as DefaultData
                host.applyDefaultData(data)
            } else {
                host.showToast("Please try again later!")
                val progressBar = host.binding.progressBar
                ViewUtils.hide(progressBar)
            }
        }
    }
}
