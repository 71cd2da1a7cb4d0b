/*
 * Decides what the splash flow does once default data has arrived. Services 4 and 5 with an
 * async-dashboard entry start a fetchAppInitData call on the fragment's view model, whatever the
 * key. Then, given a key and monetization data, the items are sorted, saved as JSON in shared
 * preferences, and the active app-open items among them decide between prepareAdUnit and
 * checkMultisiteStores. A null key only shows an error toast and goes no further.
 */
package app.ui2

import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.AppMonetizationDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.viewmodel.AppInitViewModel
import app.vallerel.viewmodel.fetchAppInitData
import com.google.gson.Gson
import sorting.AppMonetizationComparator
import app.ui2.SplashFragment.Companion.checkMultisiteStores
import app.ui2.SplashFragment.Companion.prepareAdUnit
import extensions.showToast

class DashboardConfigLoader(
    private val data: DefaultData,
    private val key: String?,
    private val fragment: SplashFragment
) : () -> Unit {
    override fun invoke() {
        // Services 4 and 5 load the dashboard asynchronously
        if (data.service == 4 || data.service == 5) {
            if (data.api_version_info?.api_ams_wc_get_async_dashboard != null) {
                fragment.viewModel.fetchAppInitData(
                    data.api_version_info!!.api_ams_wc_get_async_dashboard!!.apiUrl

                )
            }
        }
        if (key != null) {
            // Save App Monetization Data (if data is available)
            if (data.theme?.app_monetization?.app_monetization_data != null) {
                // Creates the shared ApiData instance if none exists yet, so later ApiData use in
                // this flow finds one.
                if (ApiData.instance == null) ApiData.instance = ApiData()
                checkNotNull(ApiData.instance)

                val context = fragment.requireContext()
                var sortedData: List<AppMonetizationDataItem>? =
                    data.theme?.app_monetization?.app_monetization_data
                // Only smart-casts sortedData for sortedWith; the enclosing check has already
                // ensured the list is non-null.
                checkNotNull(sortedData)
                // If the comparator throws, sortedData keeps the server order and that order is
                // what gets saved.
                try {
                    sortedData = sortedData.sortedWith(AppMonetizationComparator())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString(
                    "app_monetization_data", Gson().toJson(sortedData)
                ).apply()
                // Filter and pass App Open ads (if any)
                val adList: ArrayList<AppMonetizationDataItem>? =
                    data.theme?.app_monetization?.app_monetization_data?.filter { it.ad_status.equals("active", ignoreCase = true) && it.type == "app_open" } as ArrayList<AppMonetizationDataItem>?

                if (adList != null && adList.isNotEmpty()) {
                    // The ad list comes from the unsorted data, so ads keep server order. For
                    // example, items [active app_open, inactive app_open] give a one-item list and
                    // start at index 0.
                    prepareAdUnit(0, data, fragment, adList)
                } else {
                    checkMultisiteStores(fragment, data) // Continue
                }
            } else {
                checkMultisiteStores(fragment, data) // Continue without ads
            }
        } else {
            // A null key ends the flow here, with neither ads nor store checks run.
            fragment.showToast(fragment.getString(R.string.some_error_occured))
        }

    }

}
