/*
 * Fills one product card in a dashboard list from a Value item. It reads the card's child views,
 * lets the owner fragment set the discount badge, then writes the image, title, rating, prices,
 * stock label and click listener. Prices come from getDisplayPrices and are formatted with the
 * settings from ApiData and the HTML-decoded currency symbol. Display state such as isLoading,
 * defaultData and currency is read from the owner, so the owner must be attached to a context when
 * a row binds.
 */
package app.ui2

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.rating.formatPriceWithSettings
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import utils.ViewUtils

class ProductItemBinder(
    private val owner: DashboardFragment
) : (Int, Value, List<Any?>, View) -> Unit {


    /**
     * Called once for each row being bound. itemTypeId and dataList are not read, and only item
     * and itemView drive the output.
     */
    override fun invoke(
        itemTypeId: Int,
        item: Value,
        dataList: List<Any?>,
        itemView: View
    ) {

        // ðŸ”¹ 1. Find all views
        val ivProduct = itemView.findViewById<ImageView>(R.id.iv_product)
        val tvProductTitle = itemView.findViewById<TextView>(R.id.tv_product_title)
        val rbProduct = itemView.findViewById<RatingBar>(R.id.rb_product)
        val tvReviewCount = itemView.findViewById<TextView>(R.id.tv_review_count)
        val tvOldPrice = itemView.findViewById<TextView>(R.id.tv_old_price)
        val tvNewPrice = itemView.findViewById<TextView>(R.id.tv_new_price)
        val tvQuantity = itemView.findViewById<TextView>(R.id.tv_quantity)
        val rlProduct = itemView.findViewById<RelativeLayout>(R.id.rl_product)
        val ivHeart = itemView.findViewById<ImageView>(R.id.iv_heart)
        val cvProductPercentage = itemView.findViewById<CardView>(R.id.cv_product_percentage)
        val tvDiscountPercent = itemView.findViewById<TextView>(R.id.tv_discount_percent)

        // ðŸ”¹ 2. Apply discount badge logic
        owner.bindDiscountBadge(item, cvProductPercentage, tvDiscountPercent)

        // ðŸ”¹ 3. Hide heart button
        ViewUtils.hide(ivHeart)

        // ðŸ”¹ 4. Set Product Image
        if (!item.images.isNullOrEmpty()) {
            // Only the first image is loaded; a null or empty list leaves ivProduct unchanged.
            ViewUtils.loadImage(
                ivProduct,
                item.images[0].src
            )
        }

        // ðŸ”¹ 5. Product title
        tvProductTitle.text = item.name.orEmpty()

        // ðŸ”¹ 6. Rating + review count
        rbProduct.rating = ViewUtils.toRatingValue(item.average_rating)
        // Wraps the count in parentheses, for example a rating_count of 12 shows "(12)".
        tvReviewCount.text = "(" + item.rating_count + ")"

        // The visibility of the rating bar and the count follows owner.isLoading, passed straight
        // to ViewUtils.setVisible.
        ViewUtils.setVisible(rbProduct, owner.isLoading)
        ViewUtils.setVisible(tvReviewCount, owner.isLoading)

        // ðŸ”¹ 7. Pricing logic
        val (onlinePrice, offlinePrice) =
            getDisplayPrices(item, owner.defaultData)

        // Strips the decoded currency symbol from the price text. For example, "€12.50" with
        // symbol "€" gives "12.50".
        val onlinePriceDigits = getDisplayPrices(item, owner.defaultData).first.replace(
            Html.fromHtml(owner.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString(), ""
        )

        val offlinePriceDigits = getDisplayPrices(item, owner.defaultData).second.replace(
            Html.fromHtml(owner.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString(), ""
        )

        // Any text that does not parse, such as "1,200.00", becomes 0f.
        val convertedOnline = onlinePriceDigits.toFloatOrNull() ?: 0f

        val convertedOffline = offlinePriceDigits.toFloatOrNull() ?: 0f

        // ðŸ”¹ 8. Format dynamic price by settings
        if (ApiData.instance == null) ApiData.instance = ApiData()
        checkNotNull(ApiData.instance)
        val settings = ApiData.getSettingsData(owner.requireContext())

        val currencySymbol =
            Html.fromHtml(owner.defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()

        // settings!! requires getSettingsData to return non-null here; a null would throw.
        val formattedOnline = formatPriceWithSettings(
            onlinePrice,
            settings!!,
            currencySymbol
        )

        val formattedOffline = formatPriceWithSettings(
            offlinePrice,
            settings,
            currencySymbol
        )

        // ðŸ”¹ 9. Show Old Price if on sale
        if (onlinePrice.isNotEmpty() && item.on_sale && onlinePrice != "0.0") {
            ViewUtils.show(tvOldPrice)
            ViewUtils.setPriceText(tvOldPrice, formattedOnline)
        } else {
            ViewUtils.hide(tvOldPrice)
        }

        // ðŸ”¹ 10. Show current price
        tvNewPrice.text = formattedOffline
        // ðŸ”¹ 11. Stock Availability Label
        val stock = getStockStatus(
            context = owner.requireContext(),
            details = item,
            woocommerceStockStatus = owner.currency
        )

        // A null or empty label leaves tvQuantity's earlier text and color untouched.
        if (!stock.first.isNullOrEmpty()) {

            tvQuantity.text = stock.first

            // The second value of the stock pair chooses the in_stock color when true and
            // out_of_stock when false.
            if (stock.second) {
                tvQuantity.setTextColor(
                    owner.requireContext().getColor(R.color.in_stock)
                )
            } else {
                tvQuantity.setTextColor(
                    owner.requireContext().getColor(R.color.out_of_stock)
                )
            }
        }


        // ðŸ”¹ 12. Product click
        rlProduct.setOnClickListener( ProductClickListener(owner, item))

    }
}
