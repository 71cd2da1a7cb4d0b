/*
 * Acts as both swipe-refresh listener and activity-result callback for a page view.
 * onActivityResult forwards the result to owner cast to a function, while onRefresh casts owner to
 * AMSCustomPageView, so each path needs owner to be of the matching type.
 */
package app.pagedetail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.vallerel.android.R
import com.obvomex.baselibrary.custompages.AMSCustomPageView

class PageViewRefreshHandler(val owner: Any) :
    SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(it: ActivityResult) {
        (owner as (ActivityResult) -> Unit)(it)
    }

    override fun onRefresh() {

        val pageView = owner as AMSCustomPageView

        // The refresh indicator is cleared before connectivity is checked.
        pageView.swipeRefreshLayout!!.isRefreshing = false
        val connectivityManager = pageView.pageContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkConnectedNew = false

        val network = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null) {
                // Only Wi-Fi or cellular transports count as online; any other active network
                // takes the offline branch.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ) {
                    networkConnectedNew = true
                }
            }
        }

        // Online hides imgTimeout and notifies the listener, but leaves mainPageRoot,
        // pageOverlayView and scrollPage as they were.
        if (networkConnectedNew) {
            pageView.imgTimeout.visibility = View.GONE

            pageView.listener?.onInternetRestored()
        } else {
            // Offline shows img_no_internet in imgTimeout and hides the page root, the overlay
            // (when present) and the scroll view.
            pageView.imgTimeout.setImageResource(R.drawable.img_no_internet)
            pageView.imgTimeout.visibility = View.VISIBLE
            pageView.mainPageRoot.visibility = View.GONE
            pageView.pageOverlayView?.visibility = View.GONE
            pageView.scrollPage.visibility = View.GONE
        }
        return
    }
}
