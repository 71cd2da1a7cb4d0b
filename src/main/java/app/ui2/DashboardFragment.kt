package app.ui2

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import adapters.BlogBannerAdapter
import app.api.ApiRepository
import app.config.AppConfigHolder
import app.binding.DashboardBinding
import titlebar.TitleBarListener
import app.repository.HomeRepository
import app.ui.core.BaseFragment
import app.ui.core.BaseRepository
import app.ui.core.SimpleRecyclerAdapter
import app.rating.AppUtils
import androidx.viewbinding.ViewBinding as FragmentBinding
import app.vallerel.viewmodel.AsyncDashboardViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.defaultData.DefaultData
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
    Home Fragment
*/

class DashboardFragment : BaseFragment<AsyncDashboardViewModel, FragmentBinding, BaseRepository>(), TitleBarListener, View.OnClickListener {

    private lateinit var defaultData: DefaultData
    override fun getApplicationInstance(): Application =
        requireActivity().application

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding =
        DashboardBinding.bind(
            inflater.inflate(R.layout.fragment_home, container, false)
        )

    override fun createRepository(): BaseRepository =
        HomeRepository(remoteDataSource.buildApi())

    override fun onEmptyResult() = Unit

    override fun getViewModelClass(): Class<AsyncDashboardViewModel> = AsyncDashboardViewModel::class.java

    var currency = ""
    private var isLoading: Boolean = false
    private var isRefreshing: Boolean = false
    private lateinit var layout: RelativeLayout
    private lateinit var cartLayoutParent: RelativeLayout
    lateinit var recentProductsAdapter: SimpleRecyclerAdapter<Value>
    lateinit var cartAdapter: SimpleRecyclerAdapter<CartProductItem>
    companion object {
        const val DEFAULT_POSITION = 0
    }

    internal fun updateCartQuantity(product: Value, newQty: Int) {
        // Make sure the shared ApiData instance exists before each use
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val existingIndex = ApiData.getCartProducts(requireContext()).indexOfFirst {
            it.value?.id == product.id
        }
        if (newQty == 0) {
            // Remove from cart
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.removeCartProduct(existingIndex, requireContext())
        } else if (existingIndex >= 0) {
            // Update quantity
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.updateCartQuantity(requireContext(),product.id,newQty.toString())
        } else {

            val cartProductItem = CartProductItem()
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val settingsData = ApiData.getSettingsData(requireContext())
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val defaultData = ApiData.getDefaultData(requireContext())
            val displayPrices = AppUtils.getDisplayPrices(product,defaultData)
            cartProductItem.name = product.name.toString()
            val oldPrice = AppUtils.formatPriceWithSettings(displayPrices.first,settingsData!!,(defaultData.currency_symbol ?: "").let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString() }.toString())
            cartProductItem.oldPrice = oldPrice
            val price = AppUtils.formatPriceWithSettings(displayPrices.second,settingsData,(defaultData.currency_symbol ?: "").let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString() }.toString())
            cartProductItem.price = price
            cartProductItem.quantity = newQty.toString()
            cartProductItem.imageUrl = if(!product.images.isNullOrEmpty()){product.images?.get(0)?.medium?:""}else{""}
            cartProductItem.id = product.id
            cartProductItem.points = 0
            cartProductItem.stockStatus = product.stock_status
            cartProductItem.value = product
            cartProductItem.onSale = product.on_sale
            cartProductItem.originalProduct = product

            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.addCartProduct(requireContext(),cartProductItem)
        }

        updateCartBadge()
    }

    internal fun bindDiscountBadge(item: Value, discountBadge: CardView, discountBadgeText: TextView){
        if(item.on_sale && defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1){
            discountBadge.visibility = View.VISIBLE
            val percentRound = AppUtils.getDiscountBadge(item,defaultData).first
            val bgColor = AppUtils.getDiscountBadge(item,defaultData).second
            val textColor = AppUtils.getDiscountBadge(item,defaultData).third
            discountBadge.background.setTint(Color.parseColor(bgColor))
            if (defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!! == 1){
                discountBadgeText.text = "%"
                if(textColor.isNotEmpty()) discountBadgeText.setTextColor(Color.parseColor(textColor))
            }else{
                if(percentRound.isNotEmpty() && percentRound.toInt() != 0){
                    discountBadgeText.setTextColor(Color.parseColor(textColor))
                    discountBadgeText.text = "${percentRound}%"
                }else{
                    discountBadgeText.text = "%"
                    if(textColor.isNotEmpty()) discountBadgeText.setTextColor(Color.parseColor(textColor))
                }
            }

        }else{
            discountBadge.visibility = View.GONE
        }
    }

    private val viewModel by activityViewModels<ProductDetailViewModel>()

    fun bindBlogBanner(data: DashboardDataItem) {
        val view = inflateSection(R.layout.layout_blog_banner)
        val parent = view.findViewById<RelativeLayout>(R.id.rl_parent)
        val beachHeader = view.findViewById<AmsComposeView>(R.id.acv_blog_banner_background)
        val title = view.findViewById<TextView>(R.id.tv_header_label)
        val viewAllButton = view.findViewById<CardView>(R.id.cv_more_info)
        val viewAllButtonIcon = view.findViewById<ImageView>(R.id.iv_more_info)
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)

        if(data.value.isNullOrEmpty()){
            parent.visibility = View.GONE
        }
        if(data.style.section_bg_color_object == null){
            if (!data.style.section_bg_color.isNullOrEmpty()){
                parent.setBackgroundColor(Color.parseColor(data.style.section_bg_color))
            }
        }else{
            beachHeader.applyBackground(AppConfigHolder.toColorSpec(data.style.section_bg_color_object.app_data))
        }
        title.text = Html.fromHtml(data.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        if(data.style.section_heading_color_object?.app_data == null){
            title.setTextColor(Color.parseColor(data.style.section_heading_color))
        }else{
            if(!data.style.section_heading_color_object.app_data.colors.isNullOrEmpty())
                title.setTextColor(Color.parseColor(data.style.section_heading_color_object.app_data.colors[0].hex?:"#000000"))
        }
        if (data.style.section_button_text_color_object?.app_data == null){
            viewAllButtonIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(data.style.section_button_text_color))
        }else{
            if(!data.style.section_button_text_color_object.app_data.colors.isNullOrEmpty())
                viewAllButtonIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(data.style.section_button_text_color_object.app_data.colors[0].hex?:"#000000"))
        }
        val appData = data.style.section_button_color_object?.app_data
        if(appData == null){
            viewAllButton.setCardBackgroundColor(Color.parseColor(data.style.section_button_color?:"#FFFFFF"))
        }else{
            if(!data.style.section_button_color_object.app_data.colors.isNullOrEmpty())
                viewAllButton.setCardBackgroundColor(Color.parseColor(data.style.section_button_color_object.app_data.colors[0].hex?:"#FFFFFF"))
        }

       val adapter = BlogBannerAdapter(
            data.value ?: ArrayList()
        ) { blog ->
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            if(ApiData.isWebViewInterfaceEnabled(defaultData)){
                val fragmentDestination = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", blog.link)
                fragmentDestination.arguments = bundle
                showInHomeActivity(fragmentDestination)
            }else{
                val fragmentDestination = PostDetailFragment()
                val bundle = Bundle()
                bundle.putString("postId", blog.id.toString())
                bundle.putString("postTitle", blog.title.rendered)
                bundle.putBoolean("fromPost", true)
                fragmentDestination.arguments = bundle
                showInHomeActivity(fragmentDestination)
            }
        }
        pager.adapter = adapter

        pager.post {
            // Stretch the background view to the section's height
            beachHeader.layoutParams = beachHeader.layoutParams.apply { height = parent.height }
        }
        TabLayoutMediator(tabLayout, pager) { tab, _ ->
            tab.view.visibility = View.GONE
        }.attach()


        viewAllButton.setOnClickListener {
            showInHomeActivity(PostListFragment())
        }
        addSeparator()

    }

}
