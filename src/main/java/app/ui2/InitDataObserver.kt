/*
 * Decides whether SplashFragment must fetch default data again. A successful init result is
 * compared with the timestamp saved in CMS_SHARED_PREFERENCES. A mismatch, an empty cached
 * default_data, or a failed init call each trigger loadDefaultData; otherwise the cached data is
 * applied.
 */
package app.ui2

import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.initData.InitData
import app.ui.core.ApiResult

class InitDataObserver(private val fragment: SplashFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        val apiResult = value as ApiResult<*>? ?: return
        if (apiResult is ApiResult.Success<*>) {
            val initData = apiResult.data as InitData
            val old = fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                .getString("init_timestamp", "").toString()

            // Example: if the saved value is "A", the incoming value is "A" and cached data is
            // present, the cache is reused; an incoming "B" saves "B" and reloads.
            if (old != initData.init_updated_at ||
               fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("default_data", "").toString().isEmpty()) {
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("init_timestamp", initData.init_updated_at).apply()
                fragment.loadDefaultData()
            } else {
                // Cached default data is still current
                ApiData.getInstance()
                fragment.applyDefaultData(ApiData.getDefaultData(fragment.requireContext()))
            }
        } else {
            fragment.loadDefaultData()
        }
    }
}
