/*
 * Refresh handler for a page list view that also implements hb.b_2.a_2 and u3.d_2. execute casts
 * owner to fb.m_2 while onRefresh casts it to AMSCustomPageListView, so each entry point throws
 * ClassCastException unless owner has the matching type.
 */
package app.pagedetail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.vallerel.android.R
import com.obvomex.baselibrary.custompages.AMSCustomPageListView

class PageListRefreshHandler(val owner: Any) :
    hb.b_2.a_2<Any?>, SwipeRefreshLayout.OnRefreshListener, u3.d_2 {

    /**
     * Always returns null after the call.
     */
    override fun execute(): Any? {
        (owner as fb.m_2).i.e()
        return null
    }

    override fun onRefresh() {

        val pageView = owner as AMSCustomPageListView

        // The refresh indicator is turned off at once, before the connectivity check.
        pageView.swipeRefreshLayout!!.isRefreshing = false
        val connectivityManager = pageView.pageContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkConnectedNew = false

        val network = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null) {
                // Only Wi-Fi or cellular transports count as connected; an active network with
                // neither, or with no capabilities, takes the offline branch.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    networkConnectedNew = true
                }
            }
        }

        // Online hides the status image and notifies the listener; this branch does not make
        // pageItemsRecycler visible again.
        if (networkConnectedNew) {
            pageView.statusImage?.visibility = View.GONE
            pageView.listener?.onInternetRestored()
        } else {
            // Offline shows img_no_internet and hides the recycler.
            pageView.statusImage?.setImageResource(R.drawable.img_no_internet)
            pageView.statusImage?.visibility = View.VISIBLE
            pageView.pageItemsRecycler.visibility = View.GONE
        }
        return
    }
}
