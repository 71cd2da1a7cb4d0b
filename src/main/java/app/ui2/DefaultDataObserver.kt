/*
 * Reacts to each default-data result posted by the fragment's view model. A success passes the
 * data to the fragment. A network error shows the progress bar. If the device is then offline, it
 * applies the default data that ApiData returns for the context. If the device is online, it
 * requests the data again from the default base URL and watches the refreshed result with a second
 * observer. Any other error shows a toast and hides the progress bar.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import databinding.FragmentGettingStartedBinding
import app.ui.core.ApiResult
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.viewmodel.AppInitViewModel
import app.rating.isNetworkAvailable
import config.ApiConfig
import extensions.hide
import extensions.showToast

class DefaultDataObserver(private val fragment: GettingStartedFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The nullable cast lets a null emission pass and be skipped below. A non-null value that
        // is not an ApiResult makes the cast throw.
        val model = t as ApiResult<*>?
        if (model != null) {
            if (model is ApiResult.Success<*>) {
                fragment.applyDefaultData(
                    model.value as DefaultData
                )
            } else if (model is ApiResult.Error) {
                if (model.isNetworkError) {
                    fragment.getBinding().progressBar.visibility = View.VISIBLE
                    if (!isNetworkAvailable(fragment.requireContext())) {
                        fragment.applyDefaultData(
                            ApiData.getInstance()!!.getDefaultData(
                                fragment.requireContext()
                            )
                        )
                    } else {
                        fragment.getViewModel().getWcDefaultData(ApiConfig.default_base_url + "/api/wc/default")
                        fragment.getViewModel().refreshedDefaultDataLiveData.observe(
                            fragment.viewLifecycleOwner,
                            DefaultDataObserver2(fragment)
                        )
                    }

                } else {
                    fragment.showToast(fragment.getString(R.string.some_error_occured))
                    fragment.getBinding().progressBar.hide()

                }
            }
        }
    }
}
