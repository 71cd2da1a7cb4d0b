/*
 * Routes a row click to one of three actions chosen by type, casting owner and payload to the
 * types that action needs. Type 0 passes an order to an OrdersAdapter's onPayClick with false.
 * Type 1 saves a dashboard item's pages and opens a page list from a DashboardFragment. Any other
 * type toggles a side menu item.
 */
package adapters

import android.os.Bundle
import android.view.View

import app.ui2.DashboardFragment
import app.ui2.PageListFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.order.CreateOrderResponse

import gradientmodel.SideMenuItem
import sidemenu.SideMenuAdapter

class ActionClickListener2<T1, T2>(val type: Int, val owner: T1, val payload: T2) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (owner as OrdersAdapter).onPayClick.invoke(payload as CreateOrderResponse, false)
            }
            1 -> {
                (owner as DashboardFragment).run {
                    // The item's value is stored as the page list before the fragment is shown.
                    ApiData.getInstance()!!.saveMorePageType(requireContext(), (payload as DashboardDataItem).value as ArrayList<Value>)


                    val morePagesFragment = PageListFragment()
                    val bundle = Bundle().apply {  putBoolean("open_more_pages", true)
                        putString("postTitle", getString(R.string.all_pages))
                    }
                    morePagesFragment.arguments = bundle

                    showInHomeActivity(morePagesFragment)
                }
            }
            else->{
                // A wrong owner or payload here is caught and printed, while in types 0 and 1 the
                // same mismatch throws.
                try {
                    (owner as SideMenuAdapter).listener?.onItemToggle(payload as SideMenuItem)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

}
