/*
 * Shows each cart product as a row with its image, name, attributes, quantity and a price line,
 * and attaches delete, plus and minus listeners to the row. onBindViewHolder fills the row's views
 * directly and hands price rendering to updatePrices. updatePrices reads the separator and
 * currency settings from ApiData, parses the item's price strings and writes a coloured HTML line.
 * The delete, plus and minus listeners get the adapter itself, the bound item and its position, so
 * they act on the row as it was bound.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.cart.CartProductItem
import app.rating.formatPriceWithSettings
import app.rating.parsePrice
import utils.ViewUtils
import java.math.BigDecimal

/**
 * The callback receives the changed item, whether the change is an increment, the row position and
 * an optional explicit quantity.
 */
class CartAdapter(
    val context: Context,
    val cartItems: List<CartProductItem>,
    val onItemChanged: (CartProductItem, isIncrement: Boolean, position: Int, quantity: Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Looks up each child view by id once per inflated row, so later binds reuse these references
     * instead of searching the layout again.
     */
    class CartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productImage: ImageView = view.findViewById(R.id.img_product_image)
        val productName: TextView = view.findViewById(R.id.tv_product_name)
        val productCost: TextView = view.findViewById(R.id.tv_product_cost)
        val productQuantity: TextView = view.findViewById(R.id.tv_product_quantity)
        val productVariations: TextView = view.findViewById(R.id.tv_product_variations)
        val deleteButton: ImageView = view.findViewById(R.id.iv_delete)
        val plusButton: ImageView = view.findViewById(R.id.iv_plus)
        val minusButton: ImageView = view.findViewById(R.id.iv_minus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cart_product_list_background, parent, false)
        return CartViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CartViewHolder instances.
        holder as CartViewHolder
        val item = cartItems[position]
        item.quantity.toFloat()
        updatePrices(item, holder)

        // Clears the picture first when there is no URL, so a recycled row does not keep the
        // previous item's image.
        if (item.imageUrl.isNullOrEmpty()) holder.productImage.setImageDrawable(null)
        ViewUtils.loadImage(holder.productImage, item.imageUrl)
        holder.productName.text = item.name
        holder.productVariations.text = item.attributes
        // The listeners are rebuilt on every bind with the current item and position, so a
        // recycled row never acts on the item it showed before.
        holder.deleteButton.setOnClickListener(
                CartItemClickListener(
                        this,
                        item,
                        position,
                )
        )
        holder.plusButton.setOnClickListener(
            QuantityIncrementListener(
                item,
                holder,
                this,
                position
            )
        )
        holder.minusButton.setOnClickListener(
            QuantityDecrementListener(
                item,
                holder,
                this,
                position
            )
        )
        holder.productQuantity.text = item.quantity
    }


    /**
     * Reads the price settings and currency symbol, then renders the item's current price and,
     * when one exists, its struck-through old price into productCost.
     */
    fun updatePrices(item: CartProductItem, holder: CartViewHolder) {
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val defaultData = ApiData.getDefaultData(context)
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val sesstingsData = ApiData.getSettingsData(context)

        // Only the first setting with a matching id is used; its value is HTML-decoded so
        // entity-encoded separators become plain characters.
        val thousandSeparatorObj = sesstingsData
            ?.filter { it.id == "woocommerce_price_thousand_sep" }

        val thousandSeparator = thousandSeparatorObj!![0].value.toString()
        var s = ""
        val thousandChar =
            Html.fromHtml(if (thousandSeparator.isNullOrEmpty()) s else thousandSeparator, Html.FROM_HTML_MODE_COMPACT).toString()

        val decimalSeparatorObj = sesstingsData
            ?.filter { it.id == "woocommerce_price_decimal_sep" }
        val decimalSeparator = decimalSeparatorObj!![0].value.toString()
        val decimalChar =
            Html.fromHtml(if (decimalSeparator.isNullOrEmpty()) s else decimalSeparator, Html.FROM_HTML_MODE_COMPACT).toString()

        // The currency symbol is HTML-decoded the same way before it is passed to parsePrice and
        // formatPriceWithSettings.
        var currnecy = defaultData.currency_symbol

        currnecy = Html.fromHtml(if (currnecy.isNullOrEmpty()) s else currnecy, Html.FROM_HTML_MODE_COMPACT).toString()
        try {
            // An empty price string counts as 0.00 and is not parsed.
            val price = if (item.price.length>0) {
                    parsePrice(item.price, sesstingsData, currnecy)
                } else {
                    0.00
                }

            val oldPrice = if (item.oldPrice.length>0) {
                    parsePrice(item.oldPrice, sesstingsData, currnecy)
                } else {
                    0.00
                }


            // The Double goes through BigDecimal and toPlainString so exponent notation never
            // reaches the formatter. For example, "1.0E7" becomes "10000000".
            val priceText =
                formatPriceWithSettings(BigDecimal(price.toString()).toPlainString().toString(), sesstingsData, currnecy)
            val oldPriceText =
                formatPriceWithSettings(BigDecimal(oldPrice.toString()).toPlainString().toString(), sesstingsData, currnecy)
            // An old price of 0.00 means there is no earlier price, so only the current price is
            // shown in dark grey. Otherwise the old price is struck through in light grey and
            // placed before the current one.
            if (oldPrice == 0.00) {
                holder.productCost.text = Html.fromHtml(
                    "<font color=" + "#333333" + ">" + priceText + "</font>", Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                holder.productCost.text = Html.fromHtml(
                    "<s><font color=" + "#a1a1a1" + ">" + oldPriceText + "</font></s> <font color=" + "#333333" + ">" + priceText + "</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            }


        } catch (e: Exception) {
            // Any exception from parsing, formatting or the settings lookups inside the try block
            // is only logged, and productCost is not updated in this bind.
            e.printStackTrace()
        }
    }

    /**
     * The row count always follows the current size of cartItems.
     */
    override fun getItemCount(): Int = cartItems.size


}
