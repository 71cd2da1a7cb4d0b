/*
 * Gathers one order's customer, payment, address, shipping, product and coupon data into a single
 * value.
 */
package app.vallerel.android.network.models.order

import app.vallerel.android.network.models.shipping.Coupons
import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.Shipping

/**
 * Only shipping may be null; billing and the three lists have no defaults, so every caller must
 * pass them.
 */
data class CreateOrderModel (
    var customer_id:String="",
    var payment_method: String="",
    var payment_method_title: String="",
    var currency: String="",
    var shipping: Shipping?,
    var billing:Billing,
    var shipping_lines: List<ShippingMethod>,
    var line_items: List<ProductItems>,
    var coupon_lines: List<Coupons>

)
