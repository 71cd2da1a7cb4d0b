package app.ui2

import android.annotation.SuppressLint
import android.app.ActionBar
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding
import utils.formatPriceWithSettings
import utils.getDisplayPrices
import utils.getStockStatus
import utils.isNetworkAvailable
import utils.parsePrice
import app.ui.core.BaseFragment
import app.ui.core.SimpleRecyclerAdapter
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.viewmodel.AsyncDashboardViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import adapters.ItemClickListener
import com.obvomex.baselibrary.composeview.AmsComposeView
import extensions.ViewUtils
import app.config.AppConfigHolder
import colors.ColorHelper
import titlebar.TitleBarListener
import fragment.FragmentViewModelHelper

class DashboardFragment : BaseFragment(), TitleBarListener, View.OnClickListener {
    lateinit var defaultData: DefaultData
    var recentProductsAdapter: SimpleRecyclerAdapter<Value>? = null
    lateinit var sectionParentLayout: RelativeLayout
    var isLoading = false

    private val productDetailViewModel: ProductDetailViewModel by FragmentViewModelHelper.createViewModelLazy(
        this,
        ProductDetailViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )
    var currency: String = ""
    lateinit var mRecentlyAddedProductLayoutParent: RelativeLayout

    @SuppressLint("SetTextI18n")
    fun bindRecentProducts(item: DashboardDataItem) {
        val recentView = inflateSection(R.layout.layout_recent_products)
        val rlParent: RelativeLayout = recentView.findViewById(R.id.rl_parent)
        mRecentlyAddedProductLayoutParent = rlParent
        val composeView: AmsComposeView = recentView.findViewById(R.id.acv_recent_product_background)
        val tvHeader: TextView = recentView.findViewById(R.id.tv_header_label)
        val rvRecentProducts: RecyclerView = recentView.findViewById(R.id.rv_recent_products)
        val cvMoreInfo: CardView = recentView.findViewById(R.id.cv_more_info)
        cvMoreInfo.setVisibility(View.GONE)

        if (item.style.section_bg_color_object == null) {
            val resolvedBgRecent = item.style.section_bg_color ?: "#FFFFFF"
            rlParent.setBackgroundColor(resolvedBgRecent.toColorInt())
        } else {
            item.style.section_bg_color_object?.app_data?.let { it1 -> composeView.applyBackground(AppConfigHolder.toColorSpec(it1)) }
        }

        tvHeader.text = Html.fromHtml(item.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        if (item.style.section_heading_color_object?.app_data == null) {
            val resolvedBgRecent = item.style.section_heading_color
            tvHeader.setTextColor(Color.parseColor(resolvedBgRecent))
        } else {
            if (item.style.section_heading_color_object?.app_data?.colors?.isNotEmpty() == true) {
                val resolvedBgRecent = item.style.section_heading_color_object?.app_data?.colors?.get(0)?.hex ?: "#000000"
                tvHeader.setTextColor(resolvedBgRecent.toColorInt())
            }
        }
        if (item.style.section_button_color_object?.app_data == null) {
            val resolvedBgRecent = item.style.section_button_color ?: "#FFFFFF"
            cvMoreInfo.setCardBackgroundColor(resolvedBgRecent.toColorInt())
        } else {
            if (item.style.section_button_color_object?.app_data?.colors?.isNotEmpty() == true) {
                val resolvedBgRecent = item.style.section_button_color_object?.app_data?.colors?.get(0)?.hex ?: "#FFFFFF"
                cvMoreInfo.setCardBackgroundColor(resolvedBgRecent.toColorInt())
            }
        }

        val data = ApiData.getInstance()
            .getRecentlyViewedProducts(requireContext())
        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvRecentProducts.layoutManager = layoutManager
        recentProductsAdapter = SimpleRecyclerAdapter(
            layoutId = R.layout.layout_item_recent_products,
            items = data,
            bind = { _, product, _, view ->
                val composeViewItem: AmsComposeView = view.findViewById(R.id.comp_view)
                val productImage: ImageView = view.findViewById(R.id.iv_recent_product)

                val cvParent: CardView = view.findViewById(R.id.cv_parent)

                val tvProductTitle: TextView = view.findViewById(R.id.tv_product_title)
                val llRating: LinearLayout = view.findViewById(R.id.ll_rating)
                val ratingBar: RatingBar = view.findViewById(R.id.rb_product)
                val tvReviewCount: TextView = view.findViewById(R.id.tv_review_count)
                val tvOldPrice: TextView = view.findViewById(R.id.tv_old_price)
                val tvNewPrice: TextView = view.findViewById(R.id.tv_new_price)
                val tvStock: TextView = view.findViewById(R.id.tv_quantity)

                val cvBadge: CardView = view.findViewById(R.id.cv_product_percentage)
                val tvBadge: TextView = view.findViewById(R.id.tv_discount_percent)
                bindDiscountBadge(product, cvBadge, tvBadge)

                item.style.let { style ->
                    if (style.section_button_color_object == null) {
                        val resolvedBg = style.section_button_color
                        if (!resolvedBg.isNullOrEmpty()) {
                            cvParent.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(resolvedBg)))
                        }
                    } else {
                        composeViewItem.applyBackground(AppConfigHolder.toColorSpec(
                            style.section_button_color_object?.app_data
                        ))
                    }
                }

                if (product.images?.isNotEmpty()==true) {
                    ViewUtils.loadImage(productImage,product.images!![0].src)
                }
                val (stockText, isInStock) = getStockStatus(
                    requireContext(),
                    product,
                    currency
                )
                if (!stockText.isNullOrEmpty()) {
                    tvStock.text = stockText
                    if (isInStock)
                        tvStock.setTextColor(requireContext().getColor(R.color.in_stock))
                    else
                        tvStock.setTextColor(requireContext().getColor(R.color.out_of_stock))
                }
                ViewUtils.setVisible(tvStock, !stockText.isNullOrEmpty())
                val starRating = ViewUtils.parseRating(product.average_rating)
                ViewUtils.setVisible(llRating,isLoading)
                tvProductTitle.text = ViewUtils.toDisplayText(product.name)
                ratingBar.rating = starRating
                tvReviewCount.text = "(${product.rating_count})"


                val (lPriceRaw, hPriceRaw) = getDisplayPrices(product, defaultData)
                val lPrice = lPriceRaw.replace(
                    Html.fromHtml(
                        defaultData.currency_symbol ?: "",
                        Html.FROM_HTML_MODE_COMPACT
                    ).toString(), ""
                )
                val hPrice = hPriceRaw.replace(
                    Html.fromHtml(
                        defaultData.currency_symbol ?: "",
                        Html.FROM_HTML_MODE_COMPACT
                    ).toString(), ""
                )

                val parsedLow = lPrice.toFloatOrNull() ?: 0f
                val parsedHigh = hPrice.toFloatOrNull() ?: 0f
                val runReads =
                    ApiData.getInstance().getSettingsData(requireContext())
                val suffix = Html.fromHtml(
                    defaultData.currency_symbol ?: "",
                    Html.FROM_HTML_MODE_COMPACT
                ).toString()


                val lPriceRevised = formatPriceWithSettings(lPriceRaw, runReads!!, suffix)

                val hPriceRevised = formatPriceWithSettings(hPriceRaw,
                    runReads,
                    suffix
                )
                val lowPriceValue = parsePrice(
                    lPriceRaw,
                    runReads,
                    Html.fromHtml(
                        defaultData.currency_symbol ?: "",
                        Html.FROM_HTML_MODE_COMPACT
                    ).toString()
                )

                if (lPriceRaw.isNotEmpty() && product.on_sale && lowPriceValue != 0.0) {
                    ViewUtils.show(tvOldPrice)
                    ViewUtils.setPriceText(tvOldPrice, lPriceRevised)

                } else {
                    ViewUtils.hide(tvOldPrice)
                }

                tvNewPrice.text = hPriceRevised
                cvParent.setOnClickListener(ItemClickListener(2, this, product))
            }
        )

        rvRecentProducts.adapter = recentProductsAdapter
        rvRecentProducts.post(ViewPostRunnable(0, composeView, this))
        if (data.isEmpty()) {
            rlParent.setVisibility(View.GONE)
        }
        addSeparator()
    }

    fun addSeparator() {
        val separator = View(requireContext()).apply {
            layoutParams = ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
            )
            setBackgroundColor(ColorHelper.getColor(requireContext(),R.color.home_views_separator))
        }
        (binding as DashboardBinding).llContainer.addView(separator)
    }


    fun refreshContent() {
        ViewUtils.hide((binding as DashboardBinding).llSocialIcons)

        if (isNetworkAvailable(requireContext())) {
            (binding as DashboardBinding).shimmerViewContainer.a()
            ViewUtils.show((binding as DashboardBinding).shimmerViewContainer)
            ViewUtils.hide((binding as DashboardBinding).ivTimeout)
            ViewUtils.show((binding as DashboardBinding).llContainer)
            (binding as DashboardBinding).shimmerViewContainer.a()
            (viewModel as AsyncDashboardViewModel).fetchAsyncDashboardData(defaultData.api_version_info?.api_ams_wc_get_async_dashboard?.apiUrl!!)
        } else {
            ViewUtils.show((binding as DashboardBinding).ivTimeout)
            (binding as DashboardBinding).ivTimeout.setImageResource(R.drawable.img_no_internet)
            ViewUtils.hide((binding as DashboardBinding).llContainer)
            ViewUtils.hide((binding as DashboardBinding).shimmerViewContainer)
            (binding as DashboardBinding).swipeRefresh.setRefreshing(false)
        }
    }

}
