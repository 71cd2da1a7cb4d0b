/*
 * Shows product cards with a discount badge, image, stock label, title, rating, review count and
 * prices, and opens a product through ValueClickListener when its card is clicked. Every bind
 * reads default data and general settings from ApiData. The settings scan writes the adapter-wide
 * fields reviewsEnabled and stockFormat, which are then used for this row's rating visibility and
 * stock label. Those two fields persist between binds, so when settings are null a row uses the
 * values left by an earlier bind. Badge colours and text come from getDiscountBadge, and price
 * strings come from getDisplayPrices and formatPrice.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.rating.formatPrice
import app.rating.getDiscountBadge
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import utils.ViewUtils
import com.obvomex.baselibrary.composeview.AmsComposeView

class RecentProductsAdapter(
    val context: Context,
    val products: ArrayList<Value>,
    val onProductSelected: (Value) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These start as false and empty and change only when the settings contain a matching id.
     */
    var reviewsEnabled = false
    var stockFormat = String()

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val composeView: AmsComposeView = view.findViewById(R.id.comp_view)
        val productImage: ImageView = view.findViewById(R.id.iv_recent_product)
        val cardParent: CardView = view.findViewById(R.id.cv_parent)
        val productTitle: TextView = view.findViewById(R.id.tv_product_title)
        val ratingLayout: LinearLayout = view.findViewById(R.id.ll_rating)
        val productRating: RatingBar = view.findViewById(R.id.rb_product)
        val reviewCount: TextView = view.findViewById(R.id.tv_review_count)
        val oldPrice: TextView = view.findViewById(R.id.tv_old_price)
        val newPrice: TextView = view.findViewById(R.id.tv_new_price)
        val quantityText: TextView = view.findViewById(R.id.tv_quantity)
        val discountBadgeContainer: CardView = view.findViewById(R.id.cv_product_percentage)
        val discountPercent: TextView = view.findViewById(R.id.tv_discount_percent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_recent_products, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductViewHolder
        val product = products[position]
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val defaultData = ApiData.getDefaultData(context)

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val defaultData1 = ApiData.getDefaultData(context)

        // The badge is shown only for products on sale when enable_discount_badge is 1. Both other
        // paths set it to GONE, so a recycled card never keeps a stale badge.
        if (product.on_sale) {
            if (defaultData1.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                holder.discountBadgeContainer.visibility = View.VISIBLE

                // getDiscountBadge returns a Triple whose first value is the percentage text,
                // second the badge background colour and third the text colour. Each of these
                // three calls takes one component.
                val ordText: String = getDiscountBadge(
                        product,
                        defaultData1,
                ).third
                val discountPercent: String = getDiscountBadge(
                        product,
                        defaultData1,
                ).first
                val bgColor: String = getDiscountBadge(
                        product,
                        defaultData1,
                ).second

                // Set badge background using the color returned from getDiscountBadge
                holder.discountBadgeContainer.background.setTint(
                    Color.parseColor(
                        bgColor
                    )
                )

                // When show_discount_percentage_bool is not 1, the badge shows only "%".
                val showDiscountPercentage =
                        defaultData1.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!
                if (showDiscountPercentage != 1) {
                    holder.discountPercent.text = "%"
                    if (ordText.isNotEmpty()) {
                        holder.discountPercent.setTextColor(
                            Color.parseColor(
                                ordText
                            )
                        )
                    }
                } else {
                    // The percentage text must be an integer string here. For example, "25" shows
                    // as "25%", while empty text or "0" falls back to "%" alone.
                    if (discountPercent.isNotEmpty() && discountPercent.toInt() != 0) {
                        // On this path the text colour is parsed without an emptiness check, so
                        // ordText must be a valid colour string.
                        holder.discountPercent.setTextColor(Color.parseColor(ordText))
                        holder.discountPercent.text = "$discountPercent%"
                    } else {
                        holder.discountPercent.text = "%"
                        if (ordText.isNotEmpty()) {
                            holder.discountPercent.setTextColor(Color.parseColor(ordText))
                        }
                    }
                }
            } else {
                holder.discountBadgeContainer.visibility = View.GONE
            }
        } else {
            holder.discountBadgeContainer.visibility = View.GONE
        }

        // The compose view stays hidden on every bind.
        holder.composeView.visibility = View.GONE


        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val generalSettings = ApiData.getSettingsData(context)
        if (generalSettings != null) {
            // Every entry is checked, so a later entry with the same id overwrites an earlier one.
            // Reviews count as enabled only when the value is exactly "yes".
            for (element in generalSettings) {
                if (element.id == "woocommerce_enable_reviews") {
                    reviewsEnabled = element.value == "yes"
                }
                if (element.id == "woocommerce_stock_format") {
                    stockFormat = element.value.toString()
                }
            }
        }

        // With no images, the view is cleared so a recycled card does not keep the previous
        // picture. Otherwise only the first image's src is loaded.
        if (product.images.isNullOrEmpty()) holder.productImage.setImageDrawable(null)
        product.images?.let {
            if (it.isNotEmpty()) {
                val firstImage = it[0]
                    ViewUtils.loadImage(holder.productImage, firstImage.src)
            }
        }

        // getStockStatus returns the label to show and a flag that picks the in-stock or
        // out-of-stock colour.
        val stockStatus =
            getStockStatus(
                holder.quantityText.context,
                product,
                stockFormat,
            )
        val stockLabel = stockStatus.first
        if (!stockLabel.isNullOrEmpty()) {
            holder.quantityText.apply {
                text = stockLabel
                if (stockStatus.second) {
                    setTextColor(holder.quantityText.context.getColor(R.color.in_stock))
                } else {
                    setTextColor(holder.quantityText.context.getColor(R.color.out_of_stock))
                }
            }
        }

        // An empty or null label hides quantityText, so its text and colour are left untouched and
        // not shown.
        ViewUtils.setVisible(holder.quantityText, !stockLabel.isNullOrEmpty())
        holder.productTitle.text = ViewUtils.toDisplayText(product.name)
        // Visibility follows the reviewsEnabled value produced by this bind's settings scan, or
        // the earlier value if settings were null.
        ViewUtils.setVisible(holder.ratingLayout, reviewsEnabled)
        holder.productRating.rating = ViewUtils.parseRating(product.average_rating)
        // A rating_count of 12 shows as "(12)".
        val reviewString = "(${product.rating_count})"
        holder.reviewCount.text = reviewString

        // The first value is the regular price and the second is the price to display as current.
        val prices = getDisplayPrices(product, defaultData)
        val regularPrice = prices.first
        val hasRegular = regularPrice.isNotEmpty()
        val oldPriceTextView = holder.oldPrice

        // The struck-out old price appears only when a regular price exists and the product is on
        // sale; otherwise it is hidden so recycled cards do not show a stale value.
        if (hasRegular && product.on_sale) {
            ViewUtils.show(oldPriceTextView)
            ViewUtils.setFormattedText(oldPriceTextView, formatPrice(context, regularPrice))
        } else {
            ViewUtils.hide(oldPriceTextView)
        }
        holder.newPrice.text = formatPrice(context, prices.second)

        // The listener is rebuilt on every bind with this adapter and the bound product.
        holder.cardParent.setOnClickListener(
            ValueClickListener(
                this@RecentProductsAdapter,
                product
            )
        )
    }

    /**
     * The card count always follows the current size of products.
     */
    override fun getItemCount(): Int = products.size
}
