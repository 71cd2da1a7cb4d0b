/*
 * Groups coupon lines, a Shipping value and product items, and all three must be given.
 */
package app.vallerel.android.network.models.shipping

import app.vallerel.android.network.models.order.ProductItems
import app.vallerel.android.network.models.userProfile.Shipping

data class ShippingMethodModel(
    var coupon_lines:List<Coupons>,
    var shipping: Shipping,
    var line_items:List<ProductItems>
)
