/*
 * Holds one coupon's fields in a mutable data class, with money amounts kept as strings and nearly
 * every field nullable.
 */
package app.vallerel.android.network.models.cart

import app.vallerel.android.network.models.asyncDashboard.Links

/**
 * Only usage_count, usage_limit, usage_limit_per_user and youSaved have defaults, so every other
 * argument must be passed when constructing; youSaved is the one field that cannot be null.
 */
data class CouponModelElement (
  var id: Int?,
  var code: String?,
  var status: String?,
  var amount: String?,
  var date_created: String?,
  var date_created_gmt: String?,
  var date_modified: String?,
  var date_modified_gmt: String?,
  var discount_type: String?,
  var description: String?,
  var date_expires: String?,
  var date_expires_gmt: String?,
  var usage_count: Int? = 0,
  var individual_use: Boolean?,
  var product_ids: List<Int>?,
  var excluded_product_ids: List<Int>?,
  var usage_limit: Int? = 0,
  var usage_limit_per_user: Int? = 0,
  var limit_usage_to_x_items: Int?,
  var free_shipping: Boolean?,
  var product_categories: List<Int>?,
  var excluded_product_categories: List<Int>?,
  var exclude_sale_items: Boolean?,
  var minimum_amount: String?,
  var maximum_amount: String?,
  var email_restrictions: List<String?>?,
  var used_by: List<String?>?,
  var links: Links?,
  var youSaved: Double = 0.0
)
