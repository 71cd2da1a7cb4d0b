/*
 * Holds shared coupon and cart screen state as public MutableLiveData fields that any screen
 * holding this ViewModel can both write and observe. Apart from showLoading it runs no logic of
 * its own, so callers set the values directly.
 */
package app.vallerel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.cart.CouponModelElement
import app.vallerel.android.network.models.shipping.Coupons

class CouponViewModel : ViewModel() {
    /**
     * A plain list, not LiveData, so changing it notifies no observer.
     */
    var appliedCoupons: ArrayList<CouponModelElement> = arrayListOf()
    /** The cart changed on a product list: screens showing the cart badge or cart quantities refresh. */
    val updateCartBadge = MutableLiveData<Boolean>()
    val onProductLoaded = MutableLiveData<Boolean>()
    val cartItems = MutableLiveData<ArrayList<CartProductItem>>()
    val coupons = MutableLiveData<ArrayList<CouponModelElement>>()
    val subtotal = MutableLiveData<Float>()
    val discountAmount = MutableLiveData<Float>()
    val shippingCoupons = MutableLiveData<List<Coupons>>()
    val message = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()

    fun showLoading() {
        loading.value = true
    }
}
