// STAND-IN for the AdMob SDK (com.google.android.gms:play-services-ads), only the members the app calls. The SDK
// served on Maven Central at a version that resolves here (19.0.1) has no app-open ads, and no ad service can be
// reached here: every ad fails to load with NO_SERVICE, reported to its listener on the main thread (README "Stand-ins").
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"

    companion object {
        /** No ad service is reachable from here. */
        internal fun noService(adUnitId: String) =
            LoadAdError(2, "No ad service is reachable (stand-in SDK); ad unit $adUnitId", "com.google.android.gms.ads")

        /** Delivers [error] on the main thread, as the SDK reports load results. */
        internal fun report(error: LoadAdError, to: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post { to(error) }
        }
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
    }
}

/** A banner slot: it stays empty, since its ad never loads. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adSize: AdSize? = null
    var adListener: AdListener = AdListener()

    /**
     * Unlike the SDK's AdView, this fetches no ad and does not throw when adSize or adUnitId is
     * unset.
     */
    fun loadAd(request: AdRequest) {
        LoadAdError.report(LoadAdError.noService(adUnitId)) { adListener.onAdFailedToLoad(it) }
    }
}
