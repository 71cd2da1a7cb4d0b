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

/**
 * A page's banner of the first monetization version (the page's own ad settings): the banner [adUnitId] goes into
 * [topView] when [adPosition] is "top", else into [bottomView]; [onLoaded] runs once it is shown. A banner that fails
 * to load is reported and taken away again.
 */
fun loadAdMob(
    activity: Activity,
    topView: ViewGroup,
    bottomView: ViewGroup,
    adUnitId: String?,
    adPosition: String?,
    onLoaded: () -> Unit,
) {
    // Any other value, null included, puts the banner in the bottom view.
    val container = if (adPosition == "top") topView else bottomView
    val adView = AdView(activity)
    adView.adSize = AdSize.BANNER
    adView.adUnitId = adUnitId.orEmpty()
    adView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            // The container is shown only once an ad has actually loaded, never before.
            container.visibility = View.VISIBLE
            onLoaded()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.w("loadAdMob", "Banner $adUnitId not loaded: $error")
            // Only the banner view is taken out; the container keeps the visibility it already
            // had.
            container.removeView(adView)
        }
    }
    // The view is attached before loading so that removeView on failure has it to take out.
    container.addView(adView)
    adView.loadAd(AdRequest.Builder().build())
}
