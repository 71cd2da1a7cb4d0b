/*
 * Holds the server's reply to an order-creation request, parsed from JSON into one mutable
 * property per key. Each property is bound to its JSON key by SerializedName and marked with
 * Expose. Nested billing, shipping and line item objects are parsed into their own model types.
 * Amounts, dates and URLs stay as the strings the server sent.
 */
package app.vallerel.android.network.models.order

import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.Shipping
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor. Gson
 * can then create the object, and any key missing from the JSON keeps its default: 0 for numbers,
 * an empty string for most text, and null for the nested objects, the line item list and some
 * strings. prices_include_tax is typed Any?, so Gson fills it with whatever JSON type arrives, for
 * example a Boolean for true or a Double for a number. Data class equality and copy cover all of
 * these properties.
 */
data class CreateOrderResponse(
    @Expose
    @SerializedName("id")
    var id: Int? = 0,
    @Expose
    @SerializedName("parent_id")
    var parent_id: Int? = 0,
    @Expose
    @SerializedName("status")
    var status: String? = "",
    @Expose
    @SerializedName("currency")
    var currency: String? = "",
    @Expose
    @SerializedName("version")
    var version: String? = "",
    @Expose
    @SerializedName("prices_include_tax")
    var prices_include_tax: Any? = "",
    @Expose
    @SerializedName("date_created")
    var date_created: String? = "",
    @Expose
    @SerializedName("date_modified")
    var date_modified: String? = "",
    @Expose
    @SerializedName("discount_total")
    var discount_total: String? = "",
    @Expose
    @SerializedName("discount_tax")
    var discount_tax: String? = "",
    @Expose
    @SerializedName("shipping_total")
    var shipping_total: String? = "",
    @Expose
    @SerializedName("shipping_tax")
    var shipping_tax: String? = "",
    @Expose
    @SerializedName("cart_tax")
    var cart_tax: String? = "",
    @Expose
    @SerializedName("total")
    var total: String? = "",
    @Expose
    @SerializedName("total_tax")
    var total_tax: String? = "",
    @Expose
    @SerializedName("customer_id")
    var customer_id: Int? = 0,
    @Expose
    @SerializedName("order_key")
    var order_key: String? = "",
    @Expose
    @SerializedName("billing")
    var billing: Billing? = null,
    @Expose
    @SerializedName("shipping")
    var shipping: Shipping? = null,
    @Expose
    @SerializedName("payment_method")
    var payment_method: String = "",
    @Expose
    @SerializedName("payment_method_title")
    var payment_method_title: String? = "",
    @Expose
    @SerializedName("transaction_id")
    var transaction_id: String? = null,
    @Expose
    @SerializedName("customer_ip_address")
    var customer_ip_address: String? = null,
    @Expose
    @SerializedName("customer_user_agent")
    var customer_user_agent: String? = null,
    @Expose
    @SerializedName("created_via")
    var created_via: String? = null,
    @Expose
    @SerializedName("customer_note")
    var customer_note: String? = "",
    @Expose
    @SerializedName("date_completed")
    var date_completed: String? = null,
    @Expose
    @SerializedName("date_paid")
    var date_paid: String? = "",
    @Expose
    @SerializedName("line_items")
    var line_items: ArrayList<LineItem>? = null,
    @Expose
    @SerializedName("date_created_gmt")
    var date_created_gmt: String? = "",
    @Expose
    @SerializedName("date_modified_gmt")
    var date_modified_gmt: String? = "",
    @Expose
    @SerializedName("order_checkout_payment_url")
    var order_checkout_payment_url: String? = "",
    @Expose
    @SerializedName("currency_symbol")
    var currency_symbol: String? = "",
    @Expose
    @SerializedName("payment_url")
    var payment_url: String? = ""
)
