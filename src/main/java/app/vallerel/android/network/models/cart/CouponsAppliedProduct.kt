package app.vallerel.android.network.models.cart

import app.vallerel.android.network.models.asyncDashboard.Value

/** A cart line as the apply-coupon rules see it: its product, [basePrice] (price × quantity) and the coupons it takes. */
class CouponsAppliedProduct(
    val product: Value,
    val quantity: Int,
    val basePrice: Double,
    val onSale: Boolean
) {
    /**
     * Stays 0 until a coupon rule sets it; removeAllCoupons sets it back to 0.
     */
    var discountedPrice: Double = 0.0
    val coupons = ArrayList<CouponProperties>()

    /** One coupon on this line: its code, discount type, amount (then the amount saved) and description. */
    class CouponProperties(val code: String, val type: String, var amount: String, val description: String)

    /**
     * A code already on the line is not added again, so the first entry keeps its type and amount.
     */
    fun addCoupons(code: String, type: String, amount: String, description: String) {
        if (coupons.none { it.code == code }) coupons.add(CouponProperties(code, type, amount, description))
    }

    fun removeCoupons(code: String) {
        coupons.removeAll { it.code == code }
    }

    fun removeAllCoupons() {
        coupons.clear()
        discountedPrice = 0.0
    }
}
