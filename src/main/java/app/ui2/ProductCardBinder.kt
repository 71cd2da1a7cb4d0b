/*
 * Fills one product row of a list from a Value item: image, title, stock label, price, rating and
 * discount badge, and wires the row's cart controls. It is called as a four-argument function
 * (index, item, list, view), and all the work happens in bindProductView. Display rules come from
 * the fragment's defaultData theme settings and its settings list. Cart state is read from
 * ApiData's stored cart products on each bind. The cart controls and the discount badge set
 * visibility in both branches, so a reused row view does not carry over the previous item's state.
 */
package app.ui2

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import adapters.MultiActionClickListener
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.rating.formatPriceWithSettings
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import extensions.loadImage
import coil.load

class ProductCardBinder(private val fragment: ProductDetailsFragment, private val recyclerView: RecyclerView) :
    Function4<Int, Value, List<Value>, View, Unit> {

    override fun invoke(index: Int, item: Value, list: List<Value>, view: View) {
        bindProductView(index, item, list, view)
    }

    private fun bindProductView(index: Int, item: Value, list: List<Value>, view: View) {
        val clImage = view.findViewById<ConstraintLayout>(R.id.cl_product_image)
        val ivProduct = view.findViewById<ImageView>(R.id.iv_related_product)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
        val clDetail = view.findViewById<ImageView>(R.id.iv_product_percentage)
        val tvExtraDetail = view.findViewById<TextView>(R.id.tv_product_title)
        val rbProduct = view.findViewById<RatingBar>(R.id.rb_product)
        val tvReviewCount = view.findViewById<TextView>(R.id.tv_review_count)
        val imgHeart = view.findViewById<TextView>(R.id.tv_old_price)
        val tvCaption = view.findViewById<TextView>(R.id.tv_new_price)
        val llRating = view.findViewById<LinearLayout>(R.id.ll_rating)
        val cvDiscountPercentage = view.findViewById<CardView>(R.id.cv_product_percentage)
        val tvDiscountPercent = view.findViewById<TextView>(R.id.tv_discount_percent)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val ivAddToCart = view.findViewById<ImageView>(R.id.iv_add_to_cart)
        val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        val tvProductCartQuantity = view.findViewById<TextView>(R.id.tv_cart)
        val rlCart = view.findViewById<RelativeLayout>(R.id.rl_cart)
        // setOnClickListener replaces any listener left from an earlier bind, so each bind
        // re-attaches every handler for the current item.
        view.findViewById<RelativeLayout>(R.id.rl_parent)
            .setOnClickListener(ClickHandler2(fragment, item, 2))
        val fixedRatio: String? =
            fragment.defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page
        // clone copies clImage's existing constraints before only the image's ratio is changed, so
        // applyTo keeps the other constraints. The ratio is a ConstraintSet ratio string such as
        // "1:1", and when the setting is null the layout's own ratio stays.
        fixedRatio?.let {
            val set = ConstraintSet()
            set.clone(clImage)
            set.setDimensionRatio(ivProduct.id, it)
            set.applyTo(clImage)
        }
        // Only the first image's src is loaded; a null or empty image list falls back to the
        // placeholder drawable.
        if (!item.images.isNullOrEmpty())
            ivProduct.loadImage(item.images!![0].src)
        else ivProduct.load(R.drawable.img_placeholder)
        // Convert and set the text
        if (!item.name.isNullOrEmpty()) {
            // The title view is the one bound as tvExtraDetail. Parsing as HTML and then calling
            // toString drops tags and decodes entities, so "Tea &amp; Cake" shows as "Tea & Cake".
            tvExtraDetail.text = Html.fromHtml(item.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        }
        val ifStockExist = item.stock_quantity
        val ifStockStatus = item.type
        // The cart area shows only for items of type "simple" with a non-zero stock_quantity. For
        // example, stock 5 and type "variable" gives INVISIBLE. INVISIBLE keeps the row's layout
        // space, where GONE would not.
        if (ifStockExist != 0 && ifStockStatus.isNotEmpty() && ifStockStatus == "simple") {
            rlCart.visibility = View.VISIBLE
        } else {
            rlCart.visibility = View.INVISIBLE
        }
        rlCart.setOnClickListener(MultiActionClickListener(2, ivAddToCart, rlCart))
        // Creates the ApiData singleton if it does not exist yet, before the cart is read through
        // it.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val context = fragment.requireContext()
        val cartProducts = ApiData.getCartProducts(context)
        // Cart entries are matched by id. A matching entry gives its quantity, and no match gives
        // -1, which maps to a count of 0.
        val existingProductIndex =
            cartProducts.indexOfFirst { it.id == item.id }
        val isAlreadyInCart =
            existingProductIndex >= 0
        val count = if (existingProductIndex >= 0) {
            cartProducts[existingProductIndex].quantity.toInt()
        } else 0
        // Quantity 3 in the cart shows the minus, "3" and plus stepper. No entry, or a quantity of
        // 0, shows only the add-to-cart icon.
        if (isAlreadyInCart && count > 0) {
            ivAddToCart.visibility = View.GONE
            tvProductCartQuantity.visibility = View.VISIBLE
            tvProductCartQuantity.text = count.toString()
            ivPlus.visibility = View.VISIBLE
            ivMinus.visibility = View.VISIBLE
        } else {
            ivAddToCart.visibility = View.VISIBLE
            tvProductCartQuantity.visibility = View.GONE
            ivPlus.visibility = View.GONE
            ivMinus.visibility = View.GONE
        }
        // The add, plus and minus listeners receive the same views, so each can switch between the
        // add-button and stepper states without a rebind.
        ivAddToCart.setOnClickListener(
            AddToCartClickListener(
                ivAddToCart,
                ivPlus,
                ivMinus,
                tvProductCartQuantity,
                item,
                fragment
            )
        )
        ivPlus.setOnClickListener(
            PlusClickListener(
                item,
                tvProductCartQuantity,
                recyclerView,
                rlCart,
                fragment
            )
        )
        ivMinus.setOnClickListener(
            MinusClickListener(
                ivPlus,
                ivMinus,
                ivAddToCart,
                tvProductCartQuantity,
                item,
                fragment
            )
        )


        val fieldToShow = tvQuantity
        val showAddToCart =
            fragment.defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool
        // The stock label shows only when show_out_of_stock_bool is 1. getStockStatus returns a
        // label and an in-stock flag. An empty label hides the view, but the colour and background
        // are still applied, and this method never sets the view back to VISIBLE.
        if (showAddToCart!! == 1) {
            val replaceCurrencyWith = fragment.stockFormat
            val (stockStatusName, inStock) = getStockStatus(fragment.requireContext(), item, replaceCurrencyWith)
            if (!stockStatusName.isNullOrEmpty()) {
                fieldToShow.text = stockStatusName
            } else fieldToShow.visibility = View.GONE
            if (inStock) {
                fieldToShow.background =
                    AppCompatResources.getDrawable(recyclerView.context, R.drawable.in_stock_background)
                fieldToShow.setTextColor(Color.parseColor("#58D16C"))
            } else {
                fieldToShow.setTextColor(Color.parseColor("#ff0000"))
                val drawable =
                    AppCompatResources.getDrawable(recyclerView.context, R.drawable.out_of_stock_background)
                fieldToShow.background = drawable
            }
        } else fieldToShow.visibility = View.GONE

        val priceData = getDisplayPrices(item, fragment.defaultData)
        // The currency symbol, HTML-decoded, is removed from each display price so the rest can be
        // parsed. For example, "$19.99" becomes 19.99. Text that still is not a plain number, such
        // as "1,299.00", fails toFloatOrNull and counts as 0.
        val regularText = getDisplayPrices(item, fragment.defaultData).first.replace(
            Html.fromHtml(
                fragment.defaultData.currency_symbol ?: "",
                Html.FROM_HTML_MODE_COMPACT
            ).toString(), ""
        )
        val salePriceText = getDisplayPrices(item, fragment.defaultData).second.replace(
            Html.fromHtml(
                fragment.defaultData.currency_symbol ?: "",
                Html.FROM_HTML_MODE_COMPACT
            ).toString(), ""
        )
        // A price of 0 is treated below as no price, so unparsable text and a real zero price
        // behave the same.
        val regularPrice = regularText.toFloatOrNull() ?: 0.00F
        val salePrice = salePriceText.toFloatOrNull() ?: 0.00F

        val decimalsFilterRe = fragment.settings?.filter {
            it.id == "woocommerce_price_num_decimals"
        }
        val separatorFilterRe = fragment.settings?.filter {
            it.id == "woocommerce_price_decimal_sep"
        }

        val separator = separatorFilterRe!![0].value.toString()
        val decisep = Html.fromHtml(
            separator,
            Html.FROM_HTML_MODE_COMPACT
        ).toString()

        val afterDecimal = decimalsFilterRe?.get(0)?.value
        val preWoOBrand =
            afterDecimal.toString().toIntOrNull()

        // The display shown to the user comes from formatPriceWithSettings applied to the unparsed
        // price text, with the settings list and the decoded symbol. The parsed floats only decide
        // which branch runs.
        val woobrandOff = priceData.first.formatPriceWithSettings(
            fragment.settings!!,
            Html.fromHtml(
                fragment.defaultData.currency_symbol ?: "",
                Html.FROM_HTML_MODE_COMPACT
            ).toString()
        )
        val saleWooBrandOff = priceData.second.formatPriceWithSettings(
            fragment.settings!!,
            Html.fromHtml(
                fragment.defaultData.currency_symbol ?: "",
                Html.FROM_HTML_MODE_COMPACT
            ).toString()
        )
        // While on sale, the regular price is shown struck through before the sale price
        when {
            // The sale branch needs formatted sale text and a non-zero sale price. The
            // struck-through regular price is added only when the regular price is also non-zero
            // and item.on_sale is true; otherwise only the sale price shows.
            saleWooBrandOff?.isNotEmpty() == true && salePrice != 0.00F -> {
                if (regularPrice != 0.00F && item.on_sale) tvPrice.text =
                    Html.fromHtml(
                        "<s><font " + "color='#a1a1a1'>" + woobrandOff + "" + "</font>" + "</s>" + "<font" +
                                " color='#000000'> " + saleWooBrandOff + "</font>", Html.FROM_HTML_MODE_COMPACT
                    )
                else tvPrice.text =
                    Html.fromHtml(
                        "<font color='#000000'> " + saleWooBrandOff + "" + "</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
            }

            // With no usable sale price, the formatted regular price shows alone. If neither price
            // is usable, the text is cleared so a reused row shows no stale price.
            woobrandOff.isNotEmpty() && regularPrice != 0.00F -> {
                tvPrice.text = Html.fromHtml(
                    "<font color='#000000'>$woobrandOff" + "</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            }

            else -> tvPrice.text = ""
        }


        val ratingCount = item.rating_count.toString()
        if (ratingCount.isNotEmpty()) {
            // A count of 12 shows as "(12)".
            tvReviewCount.text = "(" + item.rating_count + ")"
        }
        val rating = item.average_rating
        // average_rating is text, and it is parsed to the star value, so "4.50" gives 4.5 stars.
        if (rating != null && rating.isNotEmpty()) {
            rbProduct.rating = rating.toFloat()
        }

        when {
            // Because && short-circuits, the enable_discount_badge setting is read only for items
            // on sale. Any item not on sale, or with the badge disabled, hides the badge.
            item.on_sale && fragment.defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1 -> {
                val discountPecentageText = item.ams_product_discount_percentage
                val discountInPercentageValue =
                    discountPecentageText.toString().split(".")
                val msp_discount_percentage_badge_text_colour =
                    fragment.defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                cvDiscountPercentage.visibility = View.VISIBLE
                cvDiscountPercentage.background.setTint(
                    Color.parseColor(
                        fragment.defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                    )
                )
                // When show_discount_percentage_bool is 0, or the integer part is empty or 0 (for
                // example "0.4"), the badge shows just "%" in the configured text colour.
                when {
                    fragment.defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!! == 0 -> {
                        tvDiscountPercent.text = "%"
                        tvDiscountPercent.setTextColor(Color.parseColor(msp_discount_percentage_badge_text_colour))
                    }

                    discountInPercentageValue[0].isNotEmpty() && discountInPercentageValue[0].toInt() != 0 -> {
                        tvDiscountPercent.setTextColor(Color.parseColor(msp_discount_percentage_badge_text_colour))
                        tvDiscountPercent.text = discountInPercentageValue[0] + "%"
                    }

                    else -> {
                        tvDiscountPercent.text = "%"
                        tvDiscountPercent.setTextColor(Color.parseColor(msp_discount_percentage_badge_text_colour))
                    }
                }
            }

            else -> {
                cvDiscountPercentage.visibility = View.GONE
            }
        }
    }
}
