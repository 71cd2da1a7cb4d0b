/*
 * Handles the default-data API result for SplashFragment. A success clears the global loading flag
 * and hands the DefaultData to the fragment; any other result shows an error dialog instead.
 */
package app.ui2

import android.app.AlertDialog

import app.rating.DialogOkListener
import app.vallerel.android.R
import app.vallerel.android.network.models.defaultData.DefaultData
import app.ui.core.ApiResult

class DefaultDataObserver3(private val fragment: SplashFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null value is ignored, while a non-null value that is not an ApiResult throws
        // ClassCastException.
        val apiResult = value as ApiResult<*>? ?: return
        when (apiResult) {
            is ApiResult.Success<*> -> {
                config.ApiConfig.isLoading = false
                fragment.applyDefaultData(apiResult.data as DefaultData)
            }
            else -> {
                val message = fragment.getString(R.string.some_error_occured)
                val context = fragment.requireActivity()
                // The dialog appears only when the localized error message is non-empty.
                if (message.isNotEmpty()) {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(message)
                    builder.setPositiveButton("OK", DialogOkListener(context))
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
            }
        }
    }
}
