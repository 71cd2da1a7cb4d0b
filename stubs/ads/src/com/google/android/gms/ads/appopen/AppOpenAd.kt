// STAND-IN for the AdMob SDK's app-open ad (see AdMobStandIn.kt): loading always fails with NO_SERVICE.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd {
    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(error: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            // Unlike the SDK, this never fetches an ad, so onAdLoaded is never called.
            LoadAdError.report(LoadAdError.noService(adUnitId)) { callback.onAdFailedToLoad(it) }
        }
    }
}
