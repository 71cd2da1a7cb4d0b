/*
 * Waits for an API result and, on success, saves its data as the country list through ApiData. It
 * creates the shared ApiData instance first if there is none. Results that are not Success are
 * ignored.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.countries.CountryDataItem

class CartListObserver(val fragment: ProfileFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as ApiResult<Any?>
        if (result is ApiResult.Success) {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val context = fragment.requireContext()
            // The unchecked cast assumes the success payload is a list of countries.
            ApiData.saveAllCountries(context, result.data as List<CountryDataItem?>)
        }
    }
}
