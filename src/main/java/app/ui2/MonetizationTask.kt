package app.ui2

import android.util.Log
import app.ui2.SplashFragment.Companion.checkMultisiteStores
import app.ui2.SplashFragment.Companion.prepareAdUnit
import app.vallerel.android.network.models.defaultData.AppMonetizationDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads the app-open ad of [items] at [index] and shows it; when it can't be had the next app-open entry is tried,
 * and after the last the start goes on (multi-site check, routing).
 */
class MonetizationTask(
    private val index: Int,
    private val data: DefaultData,
    private val owner: SplashFragment,
    private val items: List<AppMonetizationDataItem>
) : () -> Unit {
    override fun invoke() {
        // This throws if the fragment is no longer attached when the task runs.
        val activity = owner.requireActivity()
        AppOpenAd.load(activity, items[index].android_ad_unit_id, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // An ad that arrives after the splash has left is not shown, and the start is
                    // not run again.
                    if (!owner.isAdded) return
                    ad.show(owner.requireActivity())
                    // The start goes on right after show is called, beneath the ad.
                    checkMultisiteStores(owner, data)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w("MonetizationTask", "App-open ad ${items[index].android_ad_unit_id} not loaded: $error")
                    if (!owner.isAdded) return
                    // Each failure tries the next entry, and after the last one the start
                    // continues without an ad. A detached splash ends the chain.
                    if (index + 1 < items.size) prepareAdUnit(index + 1, data, owner, items)
                    else checkMultisiteStores(owner, data)
                }
            })
    }
}
