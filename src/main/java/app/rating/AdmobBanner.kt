package app.rating

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** A screen's AdMob banner [adUnitId] (monetization version 1) in [top] when [position] is "top", else in [bottom]. */
fun showAdmobBanner(
    activity: Activity,
    adUnitId: String?,
    position: String?,
    top: ViewGroup,
    bottom: ViewGroup,
    onShowAdComplete: () -> Unit
) {
    // No unit id: nothing loads and onShowAdComplete is never called.
    if (adUnitId.isNullOrEmpty()) return
    val container = if (position == "top") top else bottom
    val adView = AdView(activity)
    adView.adSize = AdSize.BANNER
    adView.adUnitId = adUnitId
    adView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            container.visibility = View.VISIBLE
            onShowAdComplete()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.w("AdmobBanner", "Banner $adUnitId not loaded: $error")
            container.removeView(adView)
            // Called on failure too, so the caller goes on whether a banner shows or not.
            onShowAdComplete()
        }
    }
    // Added before loading; on failure it is taken out again.
    container.addView(adView)
    adView.loadAd(AdRequest.Builder().build())
}
