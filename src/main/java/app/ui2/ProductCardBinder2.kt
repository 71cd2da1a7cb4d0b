/*
 * Binds one dashboard product card to a Value, used as a function value whose position and list
 * arguments go unused. It fills the image, rating, title and review count, then the prices
 * formatted with the store settings from ApiData and the stock label from getStockStatus. Next it
 * decides whether the cart controls show and reads the saved cart to choose between the add icon
 * and a count with plus and minus. Finally it wires clicks so that cart changes go to
 * fragment.updateCartQuantity, the minus button goes to QuantityClickListener and the card itself
 * goes to MultiActionClickListener.
 */
package app.ui2

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.settings.SettingsData
import app.rating.formatPriceWithSettings
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import adapters.MultiActionClickListener
import adapters.PostOrCartClickListener
import extensions.hide
import kotlin.jvm.internal.Ref
import extensions.loadImage
import extensions.show
import extensions.visibleIf as showIf
import utils.ViewUtils
import utils.ViewUtils.parseRating
import utils.ViewUtils.toDisplayText

class ProductCardBinder2(private val fragment: DashboardFragment, private val recyclerView: RecyclerView) : (Int, Value, List<Value>, View) -> Unit {
    override fun invoke(position: Int, product: Value, items: List<Value>, view: View) {
        // Views are found by id on every bind, and several are null-asserted below, so a layout
        // missing one of these ids throws during binding.
        val ivProduct = view.findViewById<ImageView>(R.id.iv_product)
        val rb = view.findViewById<RatingBar>(R.id.rb_product)
        val tvTitle = view.findViewById<TextView>(R.id.tv_product_title)
        val tvReviews = view.findViewById<TextView>(R.id.tv_review_count)
        val tvOldPrice = view.findViewById<TextView>(R.id.tv_old_price)
        val tvNewPrice = view.findViewById<TextView>(R.id.tv_new_price)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
        val cvPercentage = view.findViewById<CardView>(R.id.cv_product_percentage)
        val tvDiscountPercent = view.findViewById<TextView>(R.id.tv_discount_percent)
        val rlParent = view.findViewById<RelativeLayout>(R.id.rl_sale_product_parent)
        val ivHeart = view.findViewById<ImageView>(R.id.iv_heart)
        val rlAddToCart = view.findViewById<RelativeLayout>(R.id.rl_cart)
        val ivAddToCart: ImageView = view.findViewById(R.id.iv_add_to_cart)
        val ivMinus: ImageView = view.findViewById(R.id.iv_minus)
        val ivPlus: ImageView = view.findViewById(R.id.iv_plus)
        val tvCart: TextView = view.findViewById(R.id.tv_cart)
        ivHeart.hide()
        fragment.bindDiscountBadge(product, cvPercentage, tvDiscountPercent)
        // Only the first image's src is loaded; with null or empty images the image view is left
        // as it was.
        if (product.images != null && !product.images!!.isEmpty()) {
            val url = product.images!![0].src
            ivProduct.loadImage(url)
        }

        val rating: Float = parseRating(product.average_rating)
        rb!!.rating = rating
        tvTitle!!.text = toDisplayText(product.name)
        // A rating_count of 12 is shown as "(12)".
        tvReviews!!.text = "(" + product.rating_count + ")"
        // The visibility of the rating bar and the review count follows fragment.isLoading.
        rb.showIf(fragment.isLoading)
        tvReviews.showIf(fragment.isLoading)
        // The first price of the pair fills the old-price slot and the second fills the new-price
        // slot.
        val prices = getDisplayPrices(product, fragment.defaultData)
        val discountPrice = getDisplayPrices(product, fragment.defaultData).first
        discountPrice.replace( Html.fromHtml(fragment.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString(), "")
        val regularPrice = getDisplayPrices(product, fragment.defaultData).second
        regularPrice.replace( Html.fromHtml(fragment.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString(), "")
        // An ApiData instance is created if it is missing, before the settings read below.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val storeCurrency: SettingsData? = ApiData.getSettingsData(fragment.requireContext())
        // Html.fromHtml turns an HTML-encoded currency symbol into plain text, and a null symbol
        // becomes an empty name.
        val store_currency_name: String = Html.fromHtml(fragment.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        // The !! on storeCurrency makes binding throw when no settings data is stored.
        val realPrice = formatPriceWithSettings(prices.first, storeCurrency!!, store_currency_name)
        val realRegularPrice = formatPriceWithSettings(prices.second, storeCurrency, store_currency_name)
        // The old price shows only for on-sale products whose first price is non-empty and not the
        // exact string "0.0"; a value such as "0" still passes this check.
        if (prices.first.isNotEmpty() && product.on_sale && prices.first != "0.0") {
            tvOldPrice.show()
            ViewUtils.setPriceText(tvOldPrice, realPrice)
        } else {
            tvOldPrice.hide()
        }
        // The regular price always fills tvNewPrice, whether or not the product is on sale.
        tvNewPrice!!.text = realRegularPrice
        val stockStatus = getStockStatus(fragment.requireContext(), product, fragment.currency)
        val text = stockStatus.first
        // A null or empty label leaves the text and colour of tvQuantity unchanged; when a label
        // is present, the in-stock flag must be non-null.
        if (!(text == null || text.isEmpty())) {
            tvQuantity!!.text = text
            if (stockStatus.second!!)
                tvQuantity.setTextColor(fragment.requireContext().getColor(R.color.in_stock))
            else
                tvQuantity.setTextColor(fragment.requireContext().getColor(R.color.out_of_stock))
        }


        // Both flags count only when the setting equals 1, so a missing theme or settings chain
        // reads as false.
        val enableAddToCart = fragment.defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1
        val disableCart = fragment.defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1
        // The cart controls are shown only for in-stock simple products, when enabled and the web view interface is off.
        if (product.stock_quantity != null && product.stock_quantity == 0 || product.type.isNullOrEmpty() || product.type != "simple" || !enableAddToCart || disableCart)
            // Because && binds tighter than ||, a null stock_quantity alone does not hide the
            // controls; INVISIBLE keeps their space in the layout.
            rlAddToCart!!.setVisibility(View.INVISIBLE)
        else
            rlAddToCart!!.visibility = View.VISIBLE

        rlAddToCart.setOnClickListener(PostOrCartClickListener(1, Ref.ObjectRef<ImageView>().apply { element = ivAddToCart }, rlAddToCart))
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val cartProducts = ApiData.getCartProducts(fragment.requireContext())
        var cartPosition = -1
        // This is a linear search by id and the first match wins; for a cart of [A, B] and product
        // B, cartPosition becomes 1.
        for (i in cartProducts.indices) {
            val cartProduct = cartProducts[i]
            if (cartProduct.id == product.id) {
                cartPosition = i
                break
            }
        }
        val found = cartPosition >= 0
        val quantity = if (cartPosition >= 0) {
            val cartProduct = cartProducts[cartPosition]
            cartProduct.quantity.toInt()
        } else {
            0
        }
        // A product found in the cart with quantity 0 gets the same add-icon state as one that is
        // absent.
        if (found && quantity > 0) {
            ivAddToCart.visibility = View.GONE
            tvCart.visibility = View.VISIBLE
            tvCart.text = quantity.toString()
            ivPlus.visibility = View.VISIBLE
            ivMinus.visibility = View.VISIBLE
        } else {
            ivAddToCart.visibility = View.VISIBLE
            tvCart.visibility = View.GONE
            ivPlus.visibility = View.GONE
            ivMinus.visibility = View.GONE
        }
        // + puts the product in the cart or raises its quantity; - lowers it (QuantityClickListener)
        ivAddToCart.setOnClickListener {
            // The count is set to 1 on screen before the fragment is told, and 1 is passed
            // whatever was shown before.
            ivAddToCart.visibility = View.GONE
            tvCart.visibility = View.VISIBLE
            tvCart.text = "1"
            ivPlus.visibility = View.VISIBLE
            ivMinus.visibility = View.VISIBLE
            fragment.updateCartQuantity(product, 1)
        }
        ivPlus.setOnClickListener {
            // The next count comes from the displayed text, so "2" becomes 3, and the new total,
            // not a delta, is passed on.
            val newQuantity = tvCart.text.toString().toInt() + 1
            tvCart.text = newQuantity.toString()
            fragment.updateCartQuantity(product, newQuantity)
        }
        ivMinus.setOnClickListener(
            QuantityClickListener(product, fragment, Ref.ObjectRef<TextView>().apply { element = tvCart },
                Ref.ObjectRef<ImageView>().apply { element = ivAddToCart }, Ref.ObjectRef<ImageView>().apply { element = ivPlus },
                Ref.ObjectRef<ImageView>().apply { element = ivMinus })
        )
        rlParent!!.setOnClickListener(MultiActionClickListener(1, fragment, product))
    }
}
