package app.rating

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.vallerel.android.network.models.defaultData.DefaultData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * The screens' top and bottom banners: the active "banner" entries of the default data's monetization data placed on
 * [screen] (a location whose module_name is the screen's; ad_position "top" or else bottom) are loaded into the
 * given containers. A banner that fails to load is reported and its slot taken away again.
 */
class AdLoader(private val activity: Activity) {

    fun load(activity: Activity, defaultData: DefaultData, screen: String, topView: ViewGroup?, bottomView: ViewGroup?) {
        // No monetization data means no banners, and the containers are left untouched.
        val items = defaultData.theme?.app_monetization?.app_monetization_data ?: return
        for (item in items) {
            // Status is matched without case, type exactly, so "Banner" is skipped.
            if (!item.ad_status.equals("active", ignoreCase = true) || item.type != "banner") continue
            // Only the first location for this screen counts; a second entry for it is ignored.
            val location = item.location.firstOrNull { it.module_name.equals(screen, ignoreCase = true) } ?: continue
            // Any position other than "top", null included, goes to the bottom; a missing
            // container skips the entry.
            val container = (if (location.ad_position == "top") topView else bottomView) ?: continue
            val adView = AdView(activity)
            adView.adSize = AdSize.BANNER
            adView.adUnitId = item.android_ad_unit_id
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    container.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w("AdLoader", "Banner ${item.android_ad_unit_id} on $screen not loaded: $error")
                    // Removes only this banner; the container's visibility stays as it was.
                    container.removeView(adView)
                }
            }
            container.addView(adView)
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
