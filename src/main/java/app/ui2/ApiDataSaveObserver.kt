/*
 * Observes results and, on a success, saves its value as JSON settings through the shared ApiData,
 * then runs onSaved; any other result is ignored.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.vallerel.android.network.ApiData
import com.google.gson.Gson

// Returns the shared ApiData, creating it on first use.
private fun apiData(): ApiData {
    if (ApiData.instance == null) {
        ApiData.instance = ApiData()
    }
    return ApiData.instance!!
}

class ApiDataSaveObserver(
    val fragment: SplashFragment,
    val onSaved: () -> Unit
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        // This cast throws if the value is null or is not an ApiResult.
        val finalResult = result as ApiResult<*>
        if (finalResult is ApiResult.Success<*>) {
            // Makes sure the shared instance exists before saving.
            apiData()
            ApiData.saveSettingsData(fragment.requireContext(), Gson().toJson(finalResult.value))
            onSaved()
        }
    }
}
