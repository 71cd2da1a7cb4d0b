package app.ui2

import adapters.DashboardClickListener
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.settings.SettingsDataItem
import app.ui.core.BaseFragment
import extensions.hasItems
import extensions.labelText
import extensions.loadImage
import extensions.setShown
import extensions.toRating
import titlebar.TitleBarListener
import rating.formatPriceWithSettings
import rating.getDisplayPrices
import rating.getStockStatus

class DashboardFragment : BaseFragment(), TitleBarListener, View.OnClickListener {

    var isLoading = false
    lateinit var defaultData: DefaultData
    var layout: RelativeLayout? = null
    var currency = ""

    // Binds the new-products dashboard section: labels, stock, prices, ratings and images
    // for up to three products.
    fun bindItem(item: DashboardDataItem) {
        val view = inflateSection(R.layout.layout_home_new_products)
        val rlParent = view.findViewById<RelativeLayout>(R.id.rl_parent)
        val moreCardView = view.findViewById<CardView>(R.id.cv_more_info)
        val label: TextView = view.findViewById(R.id.tv_header_label)
        val firstItemImage: ImageView = view.findViewById(R.id.img_new_product_main)
        val tvQuantity: TextView = view.findViewById(R.id.tv_quantity)
        val tvProductTitle: TextView = view.findViewById(R.id.tv_product_title)
        val firstItemRating: RatingBar = view.findViewById(R.id.rb_first_product)
        val tvReviewCountFirst: TextView = view.findViewById(R.id.tv_review_count_first)
        val tvFirstProductPrice: TextView = view.findViewById(R.id.tv_first_product_price)
        val rlFirstProduct: RelativeLayout = view.findViewById(R.id.rl_first_product)

        // second product
        val secondItemImage: ImageView = view.findViewById(R.id.img_second_product)
        val tvQuantitySecond: TextView = view.findViewById(R.id.tv_quantity_second)
        val tvSecondProductTitle: TextView = view.findViewById(R.id.tv_second_product_title)
        val secondItemRating: RatingBar = view.findViewById(R.id.rb_second_product)
        val tvReviewCount: TextView = view.findViewById(R.id.tv_review_count)
        val tvSecondProductPrice: TextView = view.findViewById(R.id.tv_second_price)
        val rlSecondProduct: RelativeLayout = view.findViewById(R.id.rl_second_product)

        // third product
        val thirdItemImage: ImageView = view.findViewById(R.id.img_third_product)
        val tvQuantityThird: TextView = view.findViewById(R.id.tv_quantity_third)
        val tvThirdProductTitle: TextView = view.findViewById(R.id.tv_third_product_title)
        val thirdItemRating: RatingBar = view.findViewById(R.id.rb_third_product)
        val tvReviewCountThree: TextView = view.findViewById(R.id.tv_review_count_third)
        val tvThirdProductPrice: TextView = view.findViewById(R.id.tv_third_price)
        val rlThreeProduct: RelativeLayout = view.findViewById(R.id.rl_third_product)

        label.text = item.label.labelText()

        rlParent.setShown(!item.value.isNullOrEmpty())

        if (item.value.hasItems()) {
            if (isLoading) {
                firstItemRating.rating = item.value?.get(0)?.average_rating.toRating()
                tvReviewCountFirst.text = "(" + item.value?.get(0)?.rating_count + ")"
            }
            val stockStatus = getStockStatus(requireContext(), item.value!![0], currency)
            val stockMessage = stockStatus.first

            if (!stockMessage.isNullOrEmpty()) {
                tvQuantity.text = stockMessage
                if (stockStatus.second) {
                    tvQuantity.setTextColor(requireContext().getColor(R.color.in_stock))
                } else {
                    tvQuantity.setTextColor(requireContext().getColor(R.color.out_of_stock))
                }
            }

            if (!item.value?.get(0)?.images.isNullOrEmpty()) {
                val fitImageHorizontally =
                    defaultData.theme?.app_settings?.product_settings?.fit_image_horizontally == 1
                if (fitImageHorizontally) {
                    val fitImageUrls = item.value?.get(0)?.images?.get(0)?.src ?: ""
                    firstItemImage.loadImage(fitImageUrls)
                } else {
                    firstItemImage.loadImage(item.value?.get(0)?.images?.get(0)?.medium ?: item.value?.get(0)?.images!![0].src)
                }
            }

            tvProductTitle.text = item.value?.get(0)?.name
            
            // Create the shared ApiData instance before reading the settings
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val settingsData: SettingsData? = ApiData.getSettingsData(requireContext())
            val symbol =
                Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            val price = getDisplayPrices(item.value?.get(0), defaultData);
            val regularPrice = formatPriceWithSettings(price.first, settingsData!!, symbol)
            val singlePrice = formatPriceWithSettings(price.second, settingsData, symbol)
            val htmlText: CharSequence = if (price.first.isNotEmpty() && item.value?.get(0)?.on_sale == true && price.first != "0.0") {
                Html.fromHtml(
                    "<s><font color=#a1a1a1>$regularPrice</font></s> <font color=#333333>$singlePrice</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                singlePrice
            }
            tvFirstProductPrice.text = htmlText

            if (item.value?.size ?: 0 > 2) {
                if (isLoading) {
                    secondItemRating.rating = item.value?.get(1)?.average_rating.toRating()
                    tvReviewCount.text = "(" + item.value?.get(1)?.rating_count + ")"
                }

                val secondProduct = getStockStatus(requireContext(), item.value?.get(1), currency)
                val secondProductMessage = secondProduct.first
                if (!secondProductMessage.isNullOrEmpty()) {
                    tvQuantitySecond.text = secondProductMessage
                    if (secondProduct.second) {
                        tvQuantitySecond.setTextColor(requireContext().getColor(R.color.in_stock))
                    } else {
                        tvQuantitySecond.setTextColor(requireContext().getColor(R.color.out_of_stock))
                    }
                }

                if (!item.value?.get(1)?.images.isNullOrEmpty()) {
                    val secondFitImageHorizontally =
                        defaultData.theme?.app_settings?.product_settings?.fit_image_horizontally == 1
                    if (secondFitImageHorizontally) {
                        val fitImg = item.value?.get(1)?.images?.get(0)?.src ?: ""
                        secondItemImage.loadImage(fitImg)
                    } else {
                        secondItemImage.loadImage(
                            item.value?.get(1)?.images?.get(0)?.medium ?: item.value?.get(1)?.images?.get(0)?.src!!
                        )
                    }
                }

                tvSecondProductTitle.text = item.value?.get(1)?.name
            }

            val priceSecond = getDisplayPrices(item.value?.get(1), defaultData);
            val regularPriceSecond = formatPriceWithSettings(priceSecond.first, settingsData, symbol)
            val singlePriceSecond = formatPriceWithSettings(priceSecond.second, settingsData, symbol)
            if (priceSecond.first.isNotEmpty() && item.value?.get(1)?.on_sale == true && priceSecond.first != "0.0") {
                tvSecondProductPrice.text = Html.fromHtml(
                    "<s><font color=#a1a1a1>$regularPriceSecond</font></s> <font color=#333333>$singlePriceSecond</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                tvSecondProductPrice.text =
                    Html.fromHtml("$singlePriceSecond</font>", Html.FROM_HTML_MODE_COMPACT)
            }

            if (item.value?.size ?: 0 > 3) {
                if (isLoading) {
                    thirdItemRating.rating = item.value?.get(2)?.average_rating.toRating()
                    tvReviewCountThree.text = "(" + item.value?.get(2)?.rating_count + ")"
                }

                val thirdProduct = getStockStatus(requireContext(), item.value?.get(2), currency)
                val thirdProductMessage = thirdProduct.first
                if (!thirdProductMessage.isNullOrEmpty()) {
                    tvQuantityThird.text = thirdProductMessage
                    if (thirdProduct.second) {
                        tvQuantityThird.setTextColor(requireContext().getColor(R.color.in_stock))
                    } else {
                        tvQuantityThird.setTextColor(requireContext().getColor(R.color.out_of_stock))
                    }
                }

                if (!item.value?.get(2)?.images.isNullOrEmpty()) {
                    val thirdFitImageHorizontally =
                        defaultData.theme?.app_settings?.product_settings?.fit_image_horizontally == 1
                    if (thirdFitImageHorizontally) {
                        val fitImg = item.value?.get(2)?.images?.get(0)?.src ?: ""
                        thirdItemImage.loadImage(fitImg)
                    } else {
                        thirdItemImage.loadImage(
                            item.value?.get(2)?.images?.get(0)?.medium ?: item.value?.get(2)?.images?.get(0)?.src!!
                        )
                    }
                }

                tvThirdProductTitle.text = item.value?.get(2)?.name

                val priceThree = getDisplayPrices(item.value?.get(2), defaultData);
                val regularPriceThree = formatPriceWithSettings(priceThree.first, settingsData, symbol)
                val singlePriceThree = formatPriceWithSettings(priceThree.second, settingsData, symbol)
                if (priceThree.first.isNotEmpty() && item.value?.get(2)?.on_sale == true && priceThree.first != "0.0") {
                    tvThirdProductPrice.text = Html.fromHtml(
                        "<s><font color=#a1a1a1>$regularPriceThree</font></s> <font color=#333333>$singlePriceThree</font>",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    tvThirdProductPrice.text =
                        Html.fromHtml("$singlePriceThree</font>", Html.FROM_HTML_MODE_COMPACT)
                }
            }
        }
        
        // Create the shared ApiData instance before reading the settings
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val settingsData: List<SettingsDataItem>? = ApiData.getSettingsData(requireContext())
        if (settingsData != null) {
            val enableRating = settingsData.filter {
                it.id == "woocommerce_enable_review_rating"
            }
            val enableReview = settingsData.filter {
                it.id == "woocommerce_enable_reviews"
            }

            if (enableReview.isNotEmpty() && enableReview[0].value == "yes" && enableRating.isNotEmpty() && enableRating[0].value == "yes") {
                firstItemRating.visibility = View.VISIBLE
                secondItemRating.visibility = View.VISIBLE
                thirdItemRating.visibility = View.VISIBLE
            } else {
                firstItemRating.visibility = View.INVISIBLE
                secondItemRating.visibility = View.GONE
                thirdItemRating.visibility = View.GONE
            }
        }

        if (item.style.section_button_color_object?.app_data == null) {
            moreCardView.setCardBackgroundColor(
                Color.parseColor(
                    item.style?.section_button_color ?: "#FFFFFF"
                )
            )
        } else {
            if (!item.style?.section_button_color_object?.app_data?.colors.isNullOrEmpty()) {
                moreCardView.setCardBackgroundColor(
                    Color.parseColor(
                        item.style?.section_button_color_object?.app_data?.colors?.get(
                            0
                        )?.hex ?: "#FFFFFF"
                    )
                )
            }
        }

        if (!item.value.isNullOrEmpty()) {
            rlFirstProduct.setOnClickListener(
                DashboardClickListener(
                    1, this, item
                )
            )
            rlSecondProduct.setOnClickListener(DashboardFirstValueClickListener(this, item))
            rlThreeProduct.setOnClickListener(DashboardSecondValueClickListener(this, item))
        }

        moreCardView.setOnClickListener(
            NewProductsClickListener(
                this, item
            )
        )
    }

}
