/*
 * Appends every free-shipping coupon from each emitted list to the caller's coupon list, as a new
 * entry holding its amount and code.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.vallerel.android.network.models.cart.CouponModelElement
import app.vallerel.android.network.models.shipping.Coupons

class FreeShippingCouponObserver(private val couponsResponse: ArrayList<Coupons>)  : Observer<ArrayList<CouponModelElement>> {

    /**
     * Nothing is cleared first, so a repeated emission adds its entries again.
     */
    override fun onChanged(t: ArrayList<CouponModelElement>) {
        for(ii in 0 until t.size) {
            if (t[ii].free_shipping!!) {
                val param = Coupons()
                param.amount = t[ii].amount!!
                param.code = t[ii].code!!
                couponsResponse.add(param)
            }
        }
    }
}
