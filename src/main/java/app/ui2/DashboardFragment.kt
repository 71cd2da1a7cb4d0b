/*
 * Builds a home screen of products, blog posts, categories and pages from a list of dashboard
 * sections. Dashboard data cached in ApiData is rendered at once; if none is cached, a fetch
 * starts through the view model, and its result is saved and then rendered. renderDashboard keeps
 * the enabled sections, sorts them and sends each one by its style's view_type to a bind method or
 * an inline block. Each of these inflates a layout, appends it to llContainer through
 * inflateSection and styles it from the section's color settings, and many end with addSeparator.
 * The cart and recently viewed rows keep their adapters and parent views in fields, so observers
 * on the shared ProductDetailViewModel can refresh them and the cart badge later. defaultData,
 * currency and isLoading are filled in onViewCreated and must be set before any bind method runs.
 */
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
import app.ui.core.SimpleRecyclerAdapter
import app.rating.getDiscountBadge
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
import adapters.BlogCategoriesAdapter
import adapters.BlogCategoriesAdapter2
import adapters.ItemClickListener
import adapters.RecentProductClickListener
import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ViewUtils
import adapters.DashboardClickListener
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.settings.SettingsDataItem
import extensions.hasItems
import extensions.labelText
import extensions.loadImage
import extensions.setShown
import extensions.toRating
import app.rating.formatPriceWithSettings
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import app.rating.clientId
import app.rating.getDefaultSortOrder
import adapters.PopularBlogsAdapter
import adapters.ProductCategoriesAdapter
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import adapters.RecentBlogsAdapter
import app.vallerel.android.R.id as ViewIds
import android.app.ActionBar
import androidx.core.graphics.toColorInt
import app.rating.isNetworkAvailable
import app.rating.parsePrice
import androidx.core.content.ContextCompat
import adapters.ActionClickListener2
import adapters.PagesAdapter
import adapters.SectionClickListener
import android.graphics.Typeface
import android.view.Gravity
import android.widget.FrameLayout
import app.vallerel.android.network.models.asyncDashboard.DashboardData
import app.vallerel.android.ui.activities.HomeActivity
import extensions.isEnabled
import extensions.makeVisible
import extensions.visibleIf
import app.rating.anyVisible
import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.rating.AdLoader
import fragments.ProductListFragment
import extensions.hide
import extensions.isNotNullOrEmpty
import extensions.isToggleEnabled
import extensions.show
import androidx.fragment.app.viewModels
import app.rating.openUrl



/**
    Home Fragment
*/

class DashboardFragment : BaseFragment<AsyncDashboardViewModel, DashboardBinding, HomeRepository>(), TitleBarListener, View.OnClickListener {

    /**
     * Assigned in onViewCreated from ApiData. Nearly every bind method, click handler and
     * refreshContent reads it, so none of them may run before onViewCreated has set it; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var defaultData: DefaultData
    /**
     * Returns the hosting activity's Application; requireActivity throws when the fragment is not
     * attached, so this is only valid while attached.
     */
    override fun getApplicationInstance(): Application =
        requireActivity().application

    /**
     * Inflates fragment_home with attachToRoot false, so the root is returned rather than added to
     * container, and wraps it in DashboardBinding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DashboardBinding =
        DashboardBinding.bind(
            inflater.inflate(R.layout.fragment_home, container, false)
        )

    /**
     * Each call builds a new HomeRepository around the API that remoteDataSource builds.
     */
    override fun createRepository(): HomeRepository =
        HomeRepository(remoteDataSource.buildApi())

    fun onEmptyResult() = Unit

    /**
     * Names the view model type the base class creates for this screen.
     */
    override fun getViewModelClass(): Class<AsyncDashboardViewModel> = AsyncDashboardViewModel::class.java

    /**
     * Holds the value of the woocommerce_stock_format setting, copied in onViewCreated, and is
     * passed to getStockStatus by every product binder; it stays empty when that setting is
     * absent.
     */
    var currency = ""
    /**
     * Set in onViewCreated to whether the woocommerce_enable_reviews setting equals "yes". The
     * product binders fill in rating stars and review counts, and show the rating row, only when
     * it is true.
     */
    var isLoading: Boolean = false
    /**
     * Used as a flag in two places. onViewCreated sets it when product search is enabled, so the
     * post search check is skipped. onRightButtonClick overwrites it on every tap to choose
     * between product and post search.
     */
    private var isRefreshing: Boolean = false
    private lateinit var layout: RelativeLayout
    /**
     * The cart row's parent, assigned in bindRecentProducts just before cartAdapter. The
     * isFavorite observer shows or hides it as the cart fills or empties, which is only valid
     * because that observer first checks cartAdapter.isInitialized.
     */
    private lateinit var mCartLayoutParent: RelativeLayout
    /**
     * Assigned by bindRecentProducts2 only when the dashboard contains a recently viewed section.
     * The isLoading observer checks isInitialized before resubmitting the list.
     */
    lateinit var recentProductsAdapter: SimpleRecyclerAdapter<Value>
    /**
     * Assigned by bindRecentProducts for the cart section. Without that section it is never
     * assigned, so its observer checks isInitialized first.
     */
    lateinit var cartAdapter: SimpleRecyclerAdapter<CartProductItem>
    /**
     * Parent of the recently viewed row, assigned together with recentProductsAdapter; the
     * isLoading observer hides it when the list becomes empty and shows it again when it is not.
     */
    private lateinit var mRecentlyAddedProductLayoutParent: RelativeLayout
    var text: String = ""
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Writes one product's quantity change into the cart stored by ApiData, then refreshes the
     * badges. The cart entry is found by matching value.id against product.id. A quantity of 0
     * removes the entry at that index, a product already in the cart gets its quantity updated by
     * id, and an unknown product with a non-zero quantity becomes a new CartProductItem whose
     * prices are formatted with the stored settings and currency symbol.
     */
    fun updateCartQuantity(product: Value, newQty: Int) {
        // Make sure the shared ApiData instance exists before each use
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Looked up before branching so the remove branch can pass the position; indexOfFirst
        // gives -1 when no cart entry has this product's id.
        val existingIndex = ApiData.getCartProducts(requireContext()).indexOfFirst {
            it.value?.id == product.id
        }
        // Zero is tested before existence, so a zero quantity for a product not in the cart still
        // reaches removeCartProduct, with index -1.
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
            // The quantity is stored as text, so newQty 3 is written as "3".
            ApiData.updateCartQuantity(requireContext(),product.id,newQty.toString())
        } else {

            val cartProductItem = CartProductItem()
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // Settings and defaultData are read only to format the new item's two prices.
            val settingsData = ApiData.getSettingsData(requireContext())
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val defaultData = ApiData.getDefaultData(requireContext())
            // The first element of the pair becomes the cart item's oldPrice and the second its
            // price, each run through formatPriceWithSettings.
            val displayPrices = getDisplayPrices(product,defaultData)
            cartProductItem.name = product.name.toString()
            // settingsData!! throws when no settings are stored. The currency symbol is decoded
            // from HTML first, so an entity such as "&euro;" reaches the formatter as "€", and a
            // null symbol becomes an empty string.
            val oldPrice = formatPriceWithSettings(displayPrices.first,settingsData!!,(defaultData.currency_symbol ?: "").let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString() }.toString())
            cartProductItem.oldPrice = oldPrice
            val price = formatPriceWithSettings(displayPrices.second,settingsData,(defaultData.currency_symbol ?: "").let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString() }.toString())
            cartProductItem.price = price
            cartProductItem.quantity = newQty.toString()
            // Takes the medium size of the first image; a product without images, or with a null
            // medium size, stores an empty string.
            cartProductItem.imageUrl = if(!product.images.isNullOrEmpty()){product.images?.get(0)?.medium?:""}else{""}
            cartProductItem.id = product.id
            cartProductItem.points = 0
            cartProductItem.stockStatus = product.stock_status
            cartProductItem.value = product
            cartProductItem.onSale = product.on_sale
            // value and originalProduct both point at the same product. bindRecentProducts reads
            // originalProduct with !! for the discount badge, so every cart item needs it set.
            cartProductItem.originalProduct = product

            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            ApiData.addCartProduct(requireContext(),cartProductItem)
        }

        // Runs on every branch, so the title bar and activity badges always show the new cart
        // size.
        updateCartBadge()
    }

    /**
     * Shows a discount badge on sale products when the theme enables badges. getDiscountBadge
     * returns a triple of percentage text, background color and text color. With percentages
     * enabled, a percentage of "25" shows "25%", while "" or "0" falls back to a plain "%"; with
     * percentages disabled the badge always reads "%". For a sale item the !! on
     * enable_discount_badge and show_discount_percentage_bool throws when those settings are
     * missing. Non-sale items get the badge set to GONE.
     */
    internal fun bindDiscountBadge(item: Value, discountBadge: CardView, discountBadgeText: TextView){
        if(item.on_sale && defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1){
            discountBadge.visibility = View.VISIBLE
            // getDiscountBadge is called once for each element of the triple, so it runs three
            // times per bind.
            val percentRound = getDiscountBadge(item,defaultData).first
            val bgColor = getDiscountBadge(item,defaultData).second
            val textColor = getDiscountBadge(item,defaultData).third
            // bgColor must be a string Color.parseColor accepts. Tinting the existing background
            // keeps the badge's drawable and only changes its color.
            discountBadge.background.setTint(Color.parseColor(bgColor))
            if (defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!! != 1){
                discountBadgeText.text = "%"
                if(textColor.isNotEmpty()) discountBadgeText.setTextColor(Color.parseColor(textColor))
            }else{
                // The empty check must come first because "".toInt() would throw; the text is
                // expected to hold a whole number.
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

    /**
     * Scoped to the activity, so this is the same instance any other fragment of that activity
     * gets through activityViewModels; onViewCreated observes its isLoading and isFavorite flags.
     */
    private val viewModel11 by activityViewModels<ProductDetailViewModel>()

    /**
     * Adds the blog banner section, a ViewPager2 of blog posts. Each color prefers the style's
     * matching *_object app_data when present and otherwise parses the plain hex string; an object
     * present with an empty color list leaves the view as inflated. Tapping a post opens it in
     * CustomWebFragment when the web view interface is enabled, otherwise in PostDetailFragment.
     * The more-info card opens BlogListFragment3.
     */
    fun bindBlogBanner(data: DashboardDataItem) {
        val view = inflateSection(R.layout.layout_blog_banner)
        val parent = view.findViewById<RelativeLayout>(R.id.rl_parent)
        val beachHeader = view.findViewById<AmsComposeView>(R.id.acv_blog_banner_background)
        val title = view.findViewById<TextView>(R.id.tv_header_label)
        val viewAllButton = view.findViewById<CardView>(R.id.cv_more_info)
        val viewAllButtonIcon = view.findViewById<ImageView>(R.id.iv_more_info)
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)

        // An empty section is still inflated, styled and followed by a separator; only its parent
        // is hidden.
        if(data.value.isNullOrEmpty()){
            parent.visibility = View.GONE
        }
        // A background color object, when present, wins over the plain string and is drawn by the
        // compose view. A null or empty plain string leaves the layout's own background.
        if(data.style.section_bg_color_object == null){
            if (!data.style.section_bg_color.isNullOrEmpty()){
                parent.setBackgroundColor(Color.parseColor(data.style.section_bg_color))
            }
        }else{
            beachHeader.applyBackground(AppConfigHolder.toColorSpec(data.style.section_bg_color_object.app_data))
        }
        title.text = Html.fromHtml(data.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        // Heading color takes the object's first color, with #000000 for a null hex. Without an
        // object, section_heading_color must be a string Color.parseColor accepts, or it throws.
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
            // A null plain button color falls back to white (#FFFFFF).
            viewAllButton.setCardBackgroundColor(Color.parseColor(data.style.section_button_color?:"#FFFFFF"))
        }else{
            if(!data.style.section_button_color_object.app_data.colors.isNullOrEmpty())
                viewAllButton.setCardBackgroundColor(Color.parseColor(data.style.section_button_color_object.app_data.colors[0].hex?:"#FFFFFF"))
        }

       // A null value list becomes an empty ArrayList, so the adapter always gets a list.
       val adapter = BlogBannerAdapter(
            data.value ?: ArrayList()
        ) { blog ->
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            // With the web view interface on, the post's link is loaded. Otherwise the post id as
            // a string, the rendered title and fromPost=true go to PostDetailFragment.
            if(ApiData.isWebViewInterfaceEnabled(defaultData)){
                val fragmentDestination = CustomWebFragment()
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

        // Posted so it runs after the section has been laid out; before layout parent.height is
        // still 0 and the background would have no height.
        pager.post {
            // Stretch the background view to the section's height
            beachHeader.layoutParams = beachHeader.layoutParams.apply { height = parent.height }
        }
        // The mediator creates one tab per page and each tab view is hidden at once, so the
        // TabLayout stays in sync with the pager without showing tab labels.
        TabLayoutMediator(tabLayout, pager) { tab, _ ->
            tab.view.visibility = View.GONE
        }.attach()


        viewAllButton.setOnClickListener {
            showInHomeActivity(BlogListFragment3())
        }
        // Appends the 1-pixel divider that follows this section in llContainer.
        addSeparator()

    }


    /**
     * Adds the blog categories section. Categories whose slug is "uncategorized" or
     * "uncategorised", in any case, are dropped. The rest appear as a single-column list when
     * blog_categories_columns is 1, otherwise as a grid with that many columns. Tapping a category
     * opens BlogListFragment3 with the category and its title. The more-info card is handled by
     * ItemClickListener, which gets this fragment and the whole section.
     */
    private fun bindBlogCategories(item: DashboardDataItem) {
        val view = inflateSection(R.layout.layout_blog_categories)
        val rlBlogCategoryParent = view.findViewById<RelativeLayout>(R.id.rl_blog_category_parent)
        val tvBlogLabel = view.findViewById<TextView>(R.id.tv_header_label)
        val rvBlogCategory = view.findViewById<RecyclerView>(R.id.rv_blog_categories)
        val acvBlogBackground = view.findViewById<AmsComposeView>(R.id.acv_blog_background)
        val cvMoreInfo = view.findViewById<CardView>(R.id.cv_more_info)
        val imgBtnMoreInfo = view.findViewById<ImageView>(R.id.iv_more_info)

        if(item.style.section_bg_color_object == null){
            // An empty string is skipped because Color.parseColor rejects it; null is skipped by
            // the safe call.
            item.style.section_bg_color?.let { color ->
                if(color.isNotEmpty()){
                    rlBlogCategoryParent.setBackgroundColor(Color.parseColor(item.style.section_bg_color))
                }
            }
        }else {
            acvBlogBackground.applyBackground(AppConfigHolder.toColorSpec( item.style.section_bg_color_object.app_data))
        }

        cvMoreInfo.setOnClickListener(
            ItemClickListener(1, this, item)
        )

        tvBlogLabel.text = Html.fromHtml(item.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

        //text color
        if(item.style.section_heading_color_object?.app_data == null){
            tvBlogLabel.setTextColor(Color.parseColor(item.style.section_heading_color))
        }else{
            item.style.section_heading_color_object.app_data.colors?.let { colorList ->
                if(colorList.isNotEmpty()){
                    tvBlogLabel.setTextColor(Color.parseColor(item.style.section_heading_color_object.app_data.colors.first().hex ?: "#000000"))
                }
            }
        }

        //more info icon color
        if(item.style.section_button_text_color_object?.app_data == null){
            imgBtnMoreInfo.imageTintList = ColorStateList.valueOf( Color.parseColor(item.style.section_button_text_color))
        }else{
            item.style.section_button_text_color_object.app_data.colors?.let { colorList ->
                if(colorList.isNotEmpty()){
                    imgBtnMoreInfo.imageTintList = ColorStateList.valueOf( Color.parseColor(item.style.section_button_text_color_object.app_data.colors.first().hex ?: "#000000"))
                }
            }
        }

        // card view color
        if(item.style.section_button_color_object?.app_data == null){
            cvMoreInfo.setCardBackgroundColor(Color.parseColor(item.style.section_button_color ?: "#FFFFFF"))
        }else{
            item.style.section_button_color_object.app_data.colors?.let { colorList ->
                if(colorList.isNotEmpty()){
                    cvMoreInfo.setCardBackgroundColor(Color.parseColor(item.style.section_button_color_object.app_data.colors.first().hex ?: "#FFFFFF"))
                }
            }
        }

        // The cast keeps the same list object, so the removals below also change item.value. A
        // value list that is not an ArrayList makes the cast throw.
        val blogCategoryList = if(item.value.isNullOrEmpty()) arrayListOf() else (item.value as ArrayList<Value>)

        for(index in 0 until blogCategoryList.size){
            // The loop range is fixed at the starting size while removals shrink the list, so this
            // check keeps the index within the current size.
            if(index < blogCategoryList.size){
                if(blogCategoryList[index].slug.equals("uncategorized", ignoreCase = true) || blogCategoryList[index].slug.equals("uncategorised", ignoreCase = true)){
                    blogCategoryList.remove(blogCategoryList[index])
                }
            }
        }

        // Checked after filtering, so a section holding only the uncategorized entry is hidden
        // too.
        if(blogCategoryList.isEmpty()){
            rlBlogCategoryParent.visibility = View.GONE
        }

        // blog_categories_columns must be at least 1. Any value other than 1 becomes the grid's
        // span count directly; for example, 2 gives two columns. Both branches pass the filtered
        // list, the section style and the same tap callback, and differ only in adapter class and
        // layout manager.
        if(item.style.blog_categories_columns == 1){
            rvBlogCategory.layoutManager = LinearLayoutManager(requireContext())
            rvBlogCategory.adapter = BlogCategoriesAdapter2(requireContext(), blogCategoryList, item.style) { category, categoryTitle ->
                val fragment = BlogListFragment3()
                val args = Bundle()
                args.putString("categories", category)
                args.putString("category_title", categoryTitle)
                fragment.arguments = args
                showInHomeActivity(fragment)
            }
        }else{
            val columnCount: Int = item.style.blog_categories_columns
            rvBlogCategory.layoutManager = GridLayoutManager(requireContext(), columnCount)
            rvBlogCategory.adapter = BlogCategoriesAdapter(requireContext(), blogCategoryList, item.style) { category, categoryTitle ->
                val fragment = BlogListFragment3()
                val args = Bundle()
                args.putString("categories", category)
                args.putString("category_title", categoryTitle)
                fragment.arguments = args
                showInHomeActivity(fragment)
            }
        }

        // Nested scrolling is off so the list moves with the dashboard's scrolling instead of
        // scrolling on its own.
        rvBlogCategory.isNestedScrollingEnabled = false
        // After layout the background takes the section's measured height; this is done in post
        // because the height is 0 until then.
        rvBlogCategory.post {
            acvBlogBackground.layoutParams = acvBlogBackground.layoutParams.also {
                it.height = rlBlogCategoryParent.height
            }
        }

        addSeparator()
    }

    /**
     * Adds the cart section, a horizontal row of the items in the stored cart. Each card shows a
     * discount badge, image, stock text, title, rating and prices. The method assigns
     * mCartLayoutParent and cartAdapter, which the isFavorite observer uses to resubmit the cart
     * and show or hide the row. Every cart item must carry originalProduct, since the badge is
     * bound from it with !!. The row is hidden when the cart is empty.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRecentProducts(item: DashboardDataItem) {
        val recentProductsView = inflateSection(R.layout.layout_recent_products)
        mCartLayoutParent = recentProductsView.findViewById(R.id.rl_parent)
        val acvRecentProductBg = recentProductsView.findViewById<AmsComposeView>(R.id.acv_recent_product_background)
        val tvRecentLabel = recentProductsView.findViewById<TextView>(R.id.tv_header_label)
        val rvRecentProducts = recentProductsView.findViewById<RecyclerView>(R.id.rv_recent_products)
        val cvMoreInfo = recentProductsView.findViewById<CardView>(R.id.cv_more_info)
        val ivMoreInfo = recentProductsView.findViewById<ImageView>(R.id.iv_more_info)

        if(item.style.section_bg_color_object == null){
            // ifEmpty turns "" into null, so the white fallback covers both a null and an empty
            // string.
            mCartLayoutParent.setBackgroundColor(Color.parseColor(item.style.section_bg_color?.ifEmpty { null } ?: "#FFFFFF"))
        }else{
            // Unlike the plain-string path, a color object with null app_data leaves the
            // background unset.
            item.style.section_bg_color_object.app_data?.let { appData ->
                acvRecentProductBg.applyBackground(AppConfigHolder.toColorSpec(appData))
            }
        }
        tvRecentLabel.text = Html.fromHtml(item.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        //tvRecentLabel text color
        if(item.style.section_heading_color_object?.app_data == null){
            tvRecentLabel.setTextColor(Color.parseColor(item.style.section_heading_color))
        }else{
            item.style.section_heading_color_object.app_data.colors?.let { colorList ->
                if(colorList.isNotEmpty()){
                    tvRecentLabel.setTextColor(Color.parseColor(item.style.section_heading_color_object.app_data.colors.first().hex ?: "#000000"))
                }
            }
        }

        //button color
        if(item.style.section_button_color_object?.app_data == null){
            cvMoreInfo.setCardBackgroundColor(Color.parseColor(item.style.section_button_color ?: "#FFFFFF"))
        }else{
            item.style.section_button_color_object.app_data.colors?.let { colorList ->
                if(colorList.isNotEmpty()){
                    cvMoreInfo.setCardBackgroundColor(Color.parseColor(item.style.section_button_color_object.app_data.colors.first().hex ?: "#FFFFFF"))
                }
            }
        }

        //button text color
        if(item.style.section_button_text_color_object?.app_data == null){
            ivMoreInfo.imageTintList = ColorStateList.valueOf(Color.parseColor(item.style.section_button_text_color))
        }else {
            item.style.section_button_text_color_object.app_data.colors?.let { colorList ->
                if (colorList.isNotEmpty()) {
                    ivMoreInfo.imageTintList = ColorStateList.valueOf(
                        Color.parseColor(
                            item.style.section_button_text_color_object.app_data.colors.first().hex ?: "#000000"
                        )
                    )                }
            }
        }

        cvMoreInfo.setOnClickListener {
        }

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Read once here; later cart changes reach the row only through cartAdapter.submitList in
        // the isFavorite observer.
        val cartProducts = ApiData.getCartProducts(requireContext())

        rvRecentProducts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The bind lambda runs for each row and receives the cart item as product and the row
        // view; the first and third parameters are unused.
        cartAdapter = SimpleRecyclerAdapter(R.layout.layout_item_recent_products, cartProducts) { _, product, _,  view ->
            val componentView = view.findViewById<AmsComposeView>(R.id.comp_view)
            val ivProductImage = view.findViewById<ImageView>(R.id.iv_recent_product)
            val cvFeaturedProducts = view.findViewById<CardView>(R.id.cv_parent)
            val tvProductTitle = view.findViewById<TextView>(R.id.tv_product_title)
            val llRating = view.findViewById<LinearLayout>(R.id.ll_rating)
            val rbProduct = view.findViewById<RatingBar>(R.id.rb_product)
            val tvReviewCount = view.findViewById<TextView>(R.id.tv_review_count)


            val tvOldPrice = view.findViewById<TextView>(R.id.tv_old_price)
            val tvNewPrice = view.findViewById<TextView>(R.id.tv_new_price)
            val tvInStockStatus = view.findViewById<TextView>(R.id.tv_quantity)

            val cvPercentParent = view.findViewById<CardView>(R.id.cv_product_percentage)
            val tvDiscountPercent = view.findViewById<TextView>(R.id.tv_discount_percent)

            // The badge reads on_sale and discount data from the original product, not from the
            // cart copy.
            bindDiscountBadge(product.originalProduct!!, cvPercentParent, tvDiscountPercent)

            // Each card is tinted with the plain section button color when it is non-empty; with a
            // color object, the card's compose view draws the background instead.
            if(item.style.section_button_color_object == null){
                if(!item.style.section_button_color.isNullOrEmpty()){
                    cvFeaturedProducts.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(item.style.section_button_color)))
                }
            }else{
                componentView.applyBackground(AppConfigHolder.toColorSpec(item.style.section_button_color_object.app_data))
            }

            // Skipped for the empty URL that updateCartQuantity stores for products without
            // images.
            if(product.imageUrl.isNotEmpty())
                ViewUtils.loadImage(ivProductImage, product.imageUrl)

            if(product.originalProduct != null){
                // getStockStatus returns a pair of stock text and an in-stock flag. The flag picks
                // the in_stock or out_of_stock color, and null or empty text leaves the view
                // unchanged.
                val stockStatus = getStockStatus(
                        requireContext()
                        , product.originalProduct!!
                        , currency)
                val maxQty = stockStatus.first
                if(!maxQty.isNullOrEmpty()){
                    tvInStockStatus.text = maxQty
                    if(stockStatus.second){
                        tvInStockStatus.setTextColor(requireContext().getColor(R.color.in_stock))
                    }else{
                        tvInStockStatus.setTextColor(requireContext().getColor(R.color.out_of_stock))
                    }
                }
            }

            // The stock view is shown only for items that carry an original product.
            ViewUtils.setVisible(tvInStockStatus, (product.originalProduct != null))

            tvProductTitle.text = ViewUtils.toDisplayText(product.name)


            // The rating row appears only when the store's reviews setting is on (isLoading).
            ViewUtils.setVisible(llRating, isLoading)

            rbProduct.rating = ViewUtils.toRatingValue(product.averageRating)
            // The count is wrapped in parentheses, so 12 ratings show as "(12)".
            tvReviewCount.text = "(${product.ratingCount})"
            // The old price is struck through and filled only when the cart item stored one.
            if(product.oldPrice.isNotEmpty()){
                ViewUtils.setStrikeThrough(tvOldPrice)
                ViewUtils.setFormattedText(tvOldPrice, product.oldPrice)
            }
            tvNewPrice.text = product.price

            // Tapping the card hands the cart item and this fragment to
            // RecentProductClickListener.
            cvFeaturedProducts.setOnClickListener(RecentProductClickListener(1, product, this))
        }
        rvRecentProducts.adapter = cartAdapter

        rvRecentProducts.post {
            acvRecentProductBg.layoutParams = acvRecentProductBg.layoutParams.also {
                it.height = mCartLayoutParent.height
            }
        }

        // Hidden but kept in the container, so the isFavorite observer can show the row again once
        // items are added.
        if(cartProducts.isEmpty()){
            mCartLayoutParent.visibility = View.GONE
        }

        addSeparator()
    }

    /**
     * Text changes from the title bar are ignored on this screen.
     */
    override fun onTextChanged(text: String) {}

    // Inflates a section layout and appends it to the dashboard container
    private fun inflateSection(layoutId: Int): View {
        // Inflating against llContainer gives the view that container's layout params without
        // attaching it. The explicit addView then appends it, so sections appear in the order
        // their bind calls run.
        val view = layoutInflater.inflate(layoutId, getBinding().llContainer, false)
        getBinding().llContainer.addView(view)
        return view
    }


    // Binds the new-products dashboard section: labels, stock, prices, ratings and images
    // for up to three products.
    fun bindItem(item: DashboardDataItem) {
        // Up to three products from item.value fill three fixed slots; slots past the end of the
        // list keep their inflated content.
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

        // Uses the labelText extension, whereas the other sections decode the label with
        // Html.fromHtml.
        label.text = item.label.labelText()

        // Hides the whole section when the list is null or empty, but the styling and listeners
        // below still run.
        rlParent.setShown(!item.value.isNullOrEmpty())

        // hasItems guards the first slot. The second and third slots are filled only when the list
        // has more than one or two entries; for example, a two-item list fills slots one and two.
        if (hasItems(item.value)) {
            if (isLoading) {
                // Ratings are filled only when reviews are enabled; otherwise each bar keeps its
                // inflated value.
                firstItemRating.rating = item.value?.get(0)?.average_rating.toRating()
                tvReviewCountFirst.text = "(" + item.value?.get(0)?.rating_count + ")"
            }
            // item.value!![0] relies on hasItems having found at least one entry.
            val stockStatus = getStockStatus(requireContext(), item.value!![0], currency)
            val stockMessage = stockStatus.first

            // A null or empty stock message leaves the quantity text as inflated; otherwise the
            // in-stock flag picks the color.
            if (!stockMessage.isNullOrEmpty()) {
                tvQuantity.text = stockMessage
                if (stockStatus.second) {
                    tvQuantity.setTextColor(requireContext().getColor(R.color.in_stock))
                } else {
                    tvQuantity.setTextColor(requireContext().getColor(R.color.out_of_stock))
                }
            }

            if (!item.value?.get(0)?.images.isNullOrEmpty()) {
                // With fit_image_horizontally set to 1, the full src image is loaded. Otherwise
                // the medium size is loaded, falling back to src when medium is null.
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
            // settingsData!! below throws when no settings are stored.
            val settingsData: SettingsData? = ApiData.getSettingsData(requireContext())
            // Decoded once and reused for all three products' prices.
            val symbol =
                Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            // getDisplayPrices returns raw regular and current prices as a pair; both are
            // formatted with the stored settings and the decoded symbol.
            val price = getDisplayPrices(item.value?.get(0)!!, defaultData);
            val regularPrice = formatPriceWithSettings(price.first, settingsData!!, symbol)
            val singlePrice = formatPriceWithSettings(price.second, settingsData, symbol)
            // A struck-through regular price in grey, followed by the current price, is shown only
            // when the raw regular price is non-empty, not "0.0", and the product is on sale.
            val htmlText: CharSequence = if (price.first.isNotEmpty() && item.value?.get(0)?.on_sale == true && price.first != "0.0") {
                Html.fromHtml(
                    "<s><font color=#a1a1a1>$regularPrice</font></s> <font color=#333333>$singlePrice</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                // Otherwise only the formatted current price is shown, as plain text without HTML.
                singlePrice
            }
            tvFirstProductPrice.text = htmlText

            // Elvis binds tighter than a comparison, so this reads (size ?: 0) > 1 and a null list
            // counts as size 0.
            if (item.value?.size ?: 0 > 1) {
                if (isLoading) {
                    secondItemRating.rating = item.value?.get(1)?.average_rating.toRating()
                    tvReviewCount.text = "(" + item.value?.get(1)?.rating_count + ")"
                }

                val secondProduct = getStockStatus(requireContext(), item.value?.get(1)!!, currency)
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

            // This price block sits inside the size check above, so it runs only when a second
            // product exists.
            val priceSecond = getDisplayPrices(item.value?.get(1)!!, defaultData);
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
            }

            // Same steps as the first two slots, for a list of at least three entries.
            if (item.value?.size ?: 0 > 2) {
                if (isLoading) {
                    thirdItemRating.rating = item.value?.get(2)?.average_rating.toRating()
                    tvReviewCountThree.text = "(" + item.value?.get(2)?.rating_count + ")"
                }

                val thirdProduct = getStockStatus(requireContext(), item.value?.get(2)!!, currency)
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

                val priceThree = getDisplayPrices(item.value?.get(2)!!, defaultData);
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
        // The same settings are read again here as a list of id and value entries.
        val settingsData: List<SettingsDataItem>? = ApiData.getSettingsData(requireContext())
        // Without stored settings the three rating bars keep their inflated visibility.
        if (settingsData != null) {
            val enableRating = settingsData.filter {
                it.id == "woocommerce_enable_review_rating"
            }
            val enableReview = settingsData.filter {
                it.id == "woocommerce_enable_reviews"
            }

            // Stars are shown only when both woocommerce_enable_reviews and
            // woocommerce_enable_review_rating are "yes". Otherwise the first bar becomes
            // INVISIBLE and keeps its space, while the other two are removed from layout.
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

        // Without a button color object the plain color, or white for null, tints the more card;
        // an object with no colors leaves the card as inflated.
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

        // Tap handlers for the three slots are attached only when the list is non-empty. Each slot
        // uses a different listener class, given this fragment and the whole section item.
        if (!item.value.isNullOrEmpty()) {
            rlFirstProduct.setOnClickListener(
                DashboardClickListener(
                    1, this, item
                )
            )
            rlSecondProduct.setOnClickListener(DashboardFirstValueClickListener(this, item))
            rlThreeProduct.setOnClickListener(DashboardSecondValueClickListener(this, item))
        }

        // The more card is wired even for an empty section.
        moreCardView.setOnClickListener(
            NewProductsClickListener(
                this, item
            )
        )
    }


    /**
     * Adds the popular blogs section as a two-column grid, with dividers between both rows and
     * columns. Item cards use the section button color, either on the blog card or, for a color
     * object, on the shared item background compose view. Both post taps and the more-info card
     * follow the web view interface setting. When it is on, the post link or ApiData.blogUrl opens
     * in CustomWebFragment; otherwise PostDetailFragment or BlogListFragment3 opens.
     */
    fun bindPopularBlogs(item: DashboardDataItem) {
        val include = inflateSection(R.layout.layout_popular_blogs)
        val rlParent = include.findViewById<RelativeLayout>(R.id.rl_parent)
        val popularBlogsBgComposeView = include.findViewById<AmsComposeView>(R.id.acv_popular_blogs_background)
        val blogItemBgComposeView = include.findViewById<AmsComposeView>(R.id.acv_popular_blog_item_background)
        val blogsCardView = include.findViewById<CardView>(R.id.cv_blogs)
        val blogsRecyclerview = include.findViewById<RecyclerView>(R.id.rv_popular_blogs)
        val headerLabel = include.findViewById<TextView>(R.id.tv_header_label)
        val moreInfoCV = include.findViewById<CardView>(R.id.cv_more_info)
        val moreInfoIV = include.findViewById<ImageView>(R.id.iv_more_info)

        if (item.style.section_bg_color_object == null) {
            item.style.section_bg_color?.takeIf { it.isNotEmpty() }?.let { rlParent.setBackgroundColor(Color.parseColor(it)) }
        } else {
            popularBlogsBgComposeView.applyBackground(AppConfigHolder.toColorSpec(item.style.section_bg_color_object.app_data))
        }

        if (item.style.section_button_color_object == null) {
            blogsCardView.setCardBackgroundColor(Color.parseColor(item.style.section_button_color ?: "#FFFFFF"))
        } else {
            // A button color object without app_data leaves both the blog card and the item
            // compose view unstyled.
            if (item.style.section_button_color_object.app_data != null) {
                blogItemBgComposeView.applyBackground(
                    AppConfigHolder.toColorSpec(item.style.section_button_color_object.app_data))
            }
        }

        moreInfoCV.setOnClickListener {
            if (ApiData.instance == null)
                ApiData.instance = ApiData()

            if (ApiData.isWebViewInterfaceEnabled(defaultData)) {
                val bundle = Bundle()
                val fragment = CustomWebFragment()
                bundle.putString("url", ApiData.blogUrl)
                fragment.arguments = bundle
                showInHomeActivity(fragment)
            } else {
                showInHomeActivity(BlogListFragment3())
            }
        }
        // A flags value of 0 is FROM_HTML_MODE_LEGACY, the same mode other sections name
        // explicitly.
        headerLabel.text = Html.fromHtml(item.label ?: "", 0).toString()
        if (item.style.section_heading_color_object?.app_data == null) {
            headerLabel.setTextColor(Color.parseColor(item.style.section_heading_color))
        } else {
            if (!item.style.section_heading_color_object.app_data.colors.isNullOrEmpty()) {
                headerLabel.setTextColor(Color.parseColor(item.style.section_heading_color_object.app_data.colors[0].hex ?: "#000000"))
            }
        }
        if (item.style.section_button_text_color_object?.app_data == null) {
            moreInfoIV.imageTintList =
                ColorStateList.valueOf(Color.parseColor(item.style.section_button_text_color))
        } else {
            if (!item.style.section_button_text_color_object.app_data.colors.isNullOrEmpty()) {
                moreInfoIV.imageTintList =
                    ColorStateList.valueOf(Color.parseColor(item.style.section_button_text_color_object.app_data.colors[0].hex ?: "#000000"))
            }
        }

        // The more-info card is colored from the same button color fields as the blog card above.
        if (item.style.section_button_color_object?.app_data == null) {
            moreInfoCV.setCardBackgroundColor(Color.parseColor(item.style.section_button_color ?: "#FFFFFF"))
        } else {
            if (!item.style.section_button_color_object.app_data.colors.isNullOrEmpty()) {
                moreInfoCV.setCardBackgroundColor(Color.parseColor(item.style.section_button_color_object.app_data.colors[0].hex ?: "#FFFFFF"))
            }
        }
        blogsRecyclerview.layoutManager = GridLayoutManager(requireContext(), 2)

        // A null value list becomes an empty list; the section is then hidden below.
        val blogsData = item.value ?: arrayListOf()
        val postsAdapter = PopularBlogsAdapter(blogsData) { blog ->
            if (ApiData.instance == null)
                ApiData.instance = ApiData()

            if (ApiData.isWebViewInterfaceEnabled(defaultData)) {
                val bundle = Bundle()
                val fragment = CustomWebFragment()
                bundle.putString("url", blog.link)
                fragment.arguments = bundle
                showInHomeActivity(fragment)
            } else {
                val bundle = Bundle()
                val fragment = PostDetailFragment()
                bundle.putString("postId", blog.id.toString())
                bundle.putString("postTitle", blog.title.rendered)
                bundle.putBoolean("fromPost", true)
                fragment.arguments = bundle
                showInHomeActivity(fragment)
            }
        }
        blogsRecyclerview.adapter = postsAdapter
        blogsRecyclerview.post {
            // After layout the section background gets the parent's height through setHeight.
            popularBlogsBgComposeView.setHeight(rlParent.height)
        }
        // The HORIZONTAL decoration draws lines between columns and the VERTICAL one between rows,
        // both with bg_grid_divider, which must exist because the drawable is asserted non-null.
        val decoratorRow = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        decoratorRow.setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.bg_grid_divider)!!)
        blogsRecyclerview.addItemDecoration(decoratorRow)
        val decoratorColumn = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        decoratorColumn.setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.bg_grid_divider)!!)
        blogsRecyclerview.addItemDecoration(decoratorColumn)
        if (item.value.isNullOrEmpty()) {
            rlParent.visibility = View.GONE
        }
        addSeparator()
    }

    /**
     * Left title bar taps are handed to setTitleBarFragment together with this fragment.
     */
    override fun onLeftButtonClick(action: AMSTitleBar.LeftButton) = setTitleBarFragment(action, this)

    /**
     * Adds the product categories section as a grid with product_categories_columns columns, after
     * dropping uncategorized entries in the same way as the blog categories. Tapping a category
     * opens ProductListFragment with a search URL filtered to that category, a filter URL for sale
     * items and the store's default sort order. The more-info card uses MultiActionClickListener,
     * given this fragment and 2, without the section item.
     */
    fun bindProductCategories(item: DashboardDataItem) {
        val include = inflateSection(R.layout.layout_product_categories)
        val rlParent = include.findViewById<RelativeLayout>(R.id.rl_product_category_parent)
        val headerLabel = include.findViewById<TextView>(R.id.tv_header_label)
        val productCategoryBackground = include.findViewById<RecyclerView>(R.id.rv_product_categories)
        val productComposeViewBackground = include.findViewById<AmsComposeView>(R.id.acv_product_background)
        val moreInfoCV = include.findViewById<CardView>(R.id.cv_more_info)
        val moreInfoIV = include.findViewById<ImageView>(R.id.iv_more_info)

        // A null or empty plain background string leaves the layout's background; a color object
        // is drawn by the compose view instead.
        if (item.style.section_bg_color_object == null) {
            if (item.style.section_bg_color.isNullOrEmpty() != true) {
                rlParent.setBackgroundColor(Color.parseColor(item.style.section_bg_color))
            }
        } else {
            productComposeViewBackground.applyBackground(AppConfigHolder.toColorSpec(item.style.section_bg_color_object.app_data))
        }
        moreInfoCV.setOnClickListener(MultiActionClickListener(this, 2))
        headerLabel.text = Html.fromHtml(item.label ?: "", 0).toString()
        if (item.style.section_heading_color_object?.app_data == null) {
            headerLabel.setTextColor(Color.parseColor(item.style.section_heading_color))
        } else {
            if (!item.style.section_heading_color_object.app_data.colors.isNullOrEmpty()) {
                headerLabel.setTextColor(Color.parseColor(item.style.section_heading_color_object.app_data.colors[0].hex ?: "#000000"))
            }
        }
        if (item.style.section_button_text_color_object?.app_data == null) {
            moreInfoIV.imageTintList =
                ColorStateList.valueOf(Color.parseColor(item.style.section_button_text_color))
        } else {
            if (!item.style.section_button_text_color_object.app_data.colors.isNullOrEmpty()) {
                moreInfoIV.imageTintList =
                    ColorStateList.valueOf(Color.parseColor(item.style.section_button_text_color_object.app_data.colors[0].hex ?: "#000000"))
            }
        }
        if (item.style.section_button_color_object?.app_data == null) {
            moreInfoCV.setCardBackgroundColor(Color.parseColor(item.style.section_button_color ?: "#FFFFFF"))
        } else {
            if (!item.style.section_button_color_object.app_data.colors.isNullOrEmpty()) {
                moreInfoCV.setCardBackgroundColor(Color.parseColor(item.style.section_button_color_object.app_data.colors[0].hex ?: "#FFFFFF"))
            }
        }
        // The cast keeps the same list object, so removing uncategorized entries also changes
        // item.value itself.
        var categoriesData: ArrayList<Value> =
            if (item.value.isNullOrEmpty()) arrayListOf() else item.value as ArrayList<Value>

        // Drop the "uncategorized" category from the list
        for (i in 0 until categoriesData.size) {
            // The range is fixed at the starting size, so this check keeps the index inside the
            // list as it shrinks.
            if (i < categoriesData.size)
                if (categoriesData[i].slug.equals("uncategorized", ignoreCase = true) || categoriesData[i].slug.equals("uncategorised", ignoreCase = true)) {
                    categoriesData.remove(categoriesData[i])
                }
        }

        // Checked after filtering, so a section holding only the uncategorized entry is hidden.
        if (categoriesData.isEmpty()) {
            rlParent.visibility = View.GONE
        }
        // product_categories_columns becomes the span count directly and must be at least 1.
        productCategoryBackground.layoutManager = GridLayoutManager(requireContext(), item.style.product_categories_columns)
        val productCategoriesAdapter =
            ProductCategoriesAdapter(requireContext(), categoriesData, item.style) { productId, productName ->
                val bundle = Bundle()
                val fragment = ProductListFragment()
                val consumerKey = clientId
                if (ApiData.instance == null)
                    ApiData.instance = ApiData()
                // getDefaultSortOrder returns a pair whose first element is passed as order_by and
                // whose second as order.
                val sortOrder = getDefaultSortOrder(ApiData.getSettingsData(requireContext()))

                bundle.putString("productListTitle", productName)
                // The category id and name are appended to the search products API URL; for
                // example, id 12 and name Shoes give a URL ending in
                // ?category=12&category_title=Shoes.
                bundle.putString(
                    "product_url",
                    defaultData.api_version_info?.api_ams_wc_get_search_products?.getApiUrl() + "?category=" + productId + "&category_title=" + productName
                )
                // The filter URL is the attributes-and-terms API URL with ?on_sale=1 appended, the
                // same for every category.
                bundle.putString("filter_url", defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.getApiUrl() + "?on_sale=1")
                bundle.putString("order", sortOrder.second)
                bundle.putString("order_by", sortOrder.first)
                // is_sticky is always true for lists opened from this section.
                bundle.putBoolean("is_sticky", true)
                fragment.arguments = bundle
                showInHomeActivity(fragment)
            }
        productCategoryBackground.adapter = productCategoriesAdapter
        // Nested scrolling is off so the grid scrolls with the dashboard.
        productCategoryBackground.isNestedScrollingEnabled = false
        productCategoryBackground.post {
            productComposeViewBackground.setHeight(rlParent.height)
        }
        addSeparator()
    }


    /**
     * Adds the recent blogs section as a horizontal list built by RecentBlogsAdapter with the
     * section style. A null background color object falls back to the plain string, or to white
     * when that is null as well. The more-info card always opens BlogListFragment3, whatever the
     * web view setting.
     */
    fun bindRecentBlogs(data: DashboardDataItem) {
        val recentBlogs = inflateSection(R.layout.layout_recent_blogs)
        val rl_recent_blog_parent: RelativeLayout = recentBlogs.findViewById(ViewIds.rl_parent)
        val acv_recent_blog_background: AmsComposeView =
            recentBlogs.findViewById(ViewIds.acv_recent_blog_background)
        val tv_header_label: TextView = recentBlogs.findViewById(ViewIds.tv_header_label)
        val rv_recent_blogs: RecyclerView = recentBlogs.findViewById(ViewIds.rv_recent_blogs)
        val cv_more_info: CardView =
            recentBlogs.findViewById(ViewIds.cv_more_info)
        val iv_more_info: ImageView =
            recentBlogs.findViewById(ViewIds.iv_more_info)


        if (data.style.section_bg_color_object == null) {
            rl_recent_blog_parent.setBackgroundColor(
                Color.parseColor(
                    data.style.section_bg_color ?: "#FFFFFF"
                )
            )
        } else {
            // A color object whose app_data is null leaves the section background unset.
            if (data.style.section_bg_color_object.app_data != null) {
                acv_recent_blog_background.applyBackground(
                    AppConfigHolder.toColorSpec(
                        data.style.section_bg_color_object.app_data
                    )
                )
            }
        }
        cv_more_info.setOnClickListener { showInHomeActivity(BlogListFragment3()) }

        tv_header_label.text = Html.fromHtml(data.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

        // Heading and icon colors follow the same rule as the other sections: the object's first
        // color wins, and without an object the plain string must parse.
        if (data.style.section_heading_color_object?.app_data == null) {
            tv_header_label.setTextColor(Color.parseColor(data.style.section_heading_color))
        } else {
            if (data.style.section_heading_color_object.app_data.colors != null
                    && data.style.section_heading_color_object.app_data.colors.isNotEmpty()) {

                tv_header_label.setTextColor(Color.parseColor(data.style.section_heading_color_object.app_data.colors[0].hex ?: "#000000"))
            }
        }

        if (data.style.section_button_text_color_object?.app_data == null) {
            iv_more_info.setImageTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        data.style.section_button_text_color
                    )
                )
            )
        } else {
            if (data.style.section_button_text_color_object.app_data.colors != null
                    && data.style.section_button_text_color_object.app_data.colors.isNotEmpty()) {

                iv_more_info.setImageTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            data.style.section_button_text_color_object.app_data.colors[0].hex
                                ?: "#000000"
                        )
                    )
                )
            }
        }
        if (data.style.section_button_color_object?.app_data == null) {
            cv_more_info.setCardBackgroundColor(
                Color.parseColor(
                    data.style.section_button_color ?: "#FFFFFF"
                )
            )
        } else {
            if (data.style.section_button_color_object.app_data.colors != null
                    && data.style.section_button_color_object.app_data.colors.isNotEmpty()) {

                cv_more_info.setCardBackgroundColor(
                    Color.parseColor(
                        data.style.section_button_color_object.app_data.colors[0].hex ?: "#FFFFFF"
                    )
                )
            }
        }

        val layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        rv_recent_blogs.layoutManager = layoutManager
        val list: List<Value> = data.value ?: ArrayList()

        val adapter = RecentBlogsAdapter(
            blogs = list,
            style = data.style,
            onBlogSelected = { selectedBlog ->
                    // Posts open in a web view only when the web view interface is enabled (1)
                    if(defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool == null){
                        // A null post_settings value is treated as its own case and always gives
                        // the native post screen.
                        val displayPostDetailFrag: PostDetailFragment = PostDetailFragment()
                        val arguments = Bundle()
                        arguments.putString("postId", selectedBlog.id.toString())
                        arguments.putString("postTitle", selectedBlog.title.rendered)
                        arguments.putBoolean("fromPost", true)
                        displayPostDetailFrag.arguments = arguments
                        showInHomeActivity(displayPostDetailFrag)
                    }else{
                        // Only a value that converts to 1 opens the link in a web view; any other
                        // value falls through to the native screen below.
                        if(defaultData.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.toInt() == 1){
                            val postPostFragment = CustomWebFragment()
                            val bundle = Bundle()
                            bundle.putString("url", selectedBlog.link)
                            postPostFragment.arguments = bundle
                            showInHomeActivity(postPostFragment)
                        }else{
                            val displayPostDetailFrag: PostDetailFragment = PostDetailFragment()
                            val arguments = Bundle()
                            arguments.putString("postId", selectedBlog.id.toString())
                            arguments.putString("postTitle", selectedBlog.title.rendered)
                            arguments.putBoolean("fromPost", true)
                            displayPostDetailFrag.arguments = arguments
                            showInHomeActivity(displayPostDetailFrag)
                        }
                    }
            }
        )

        rv_recent_blogs.adapter = adapter

        // After layout the background compose view gets the section's height.
        rv_recent_blogs.post {
            acv_recent_blog_background?.setHeight(
                rl_recent_blog_parent!!.height
            )
        }

        // An empty or null list hides the section, but the separator is still added.
        if (data.value.isNullOrEmpty()) {
            rl_recent_blog_parent.visibility = View.GONE
        }
        addSeparator()
    }


    /**
     * Adds the recently viewed products row from ApiData's stored list. It stores the adapter and
     * parent in recentProductsAdapter and mRecentlyAddedProductLayoutParent, so the isLoading
     * observer can resubmit the list and show or hide the row. Each card shows a badge, the first
     * image, stock, rating, title, a struck old price for sale items and the current price. A tap
     * goes through ItemClickListener with 2 as its first argument.
     */
    @SuppressLint("SetTextI18n")
    fun bindRecentProducts2(item: DashboardDataItem) {
        val recentView = inflateSection(R.layout.layout_recent_products)
        val rlParent: RelativeLayout = recentView.findViewById(R.id.rl_parent)
        mRecentlyAddedProductLayoutParent = rlParent
        val composeView: AmsComposeView = recentView.findViewById(R.id.acv_recent_product_background)
        val tvHeader: TextView = recentView.findViewById(R.id.tv_header_label)
        val rvRecentProducts: RecyclerView = recentView.findViewById(R.id.rv_recent_products)
        val cvMoreInfo: CardView = recentView.findViewById(R.id.cv_more_info)
        // The more card is hidden for this section, so the colors set on it below have no visible
        // effect.
        cvMoreInfo.setVisibility(View.GONE)

        if (item.style.section_bg_color_object == null) {
            val resolvedBgRecent = item.style.section_bg_color ?: "#FFFFFF"
            // toColorInt rejects a string it cannot parse, just as Color.parseColor does, so the
            // plain color must be a valid hex string.
            rlParent.setBackgroundColor(resolvedBgRecent.toColorInt())
        } else {
            // A color object with null app_data leaves the compose view with its default
            // background.
            item.style.section_bg_color_object?.app_data?.let { it1 -> composeView.applyBackground(AppConfigHolder.toColorSpec(it1)) }
        }

        tvHeader.text = Html.fromHtml(item.label ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        if (item.style.section_heading_color_object?.app_data == null) {
            val resolvedBgRecent = item.style.section_heading_color
            tvHeader.setTextColor(Color.parseColor(resolvedBgRecent))
        } else {
            // An object with no colors leaves the header's inflated text color.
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

        // The list as stored by ApiData; openProduct adds to it whenever a product opens in the
        // native screen.
        val data = ApiData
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
                        // Cards use the plain button color only when it is non-empty; with a color
                        // object, the card's compose view draws the background.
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
                    // Loads the full src of the first image, while the cart row uses a stored
                    // medium-size URL.
                    ViewUtils.loadImage(productImage,product.images!![0].src)
                }
                val (stockText, isInStock) = getStockStatus(
                    requireContext(),
                    product,
                    currency
                )
                if (!stockText.isNullOrEmpty()) {
                    // The stock text is colored in_stock or out_of_stock by the pair's flag, and
                    // the view is hidden when the text is null or empty.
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
                    ApiData.getSettingsData(requireContext())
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
                    // The old price appears only when the raw regular price is non-empty, the
                    // product is on sale and parsePrice of that price is not 0.0. For example, a
                    // regular price that parses to 0.0 keeps the old price hidden even for a sale
                    // product.
                    ViewUtils.show(tvOldPrice)
                    ViewUtils.setPriceText(tvOldPrice, lPriceRevised)

                } else {
                    // Hidden explicitly for every other case, because rows are reused and may have
                    // shown an old price before.
                    ViewUtils.hide(tvOldPrice)
                }

                tvNewPrice.text = hPriceRevised
                cvParent.setOnClickListener(ItemClickListener(2, this, product))
            }
        )

        rvRecentProducts.adapter = recentProductsAdapter
        // Here the background gets a minimum height equal to the section's laid-out height, not a
        // fixed height as in most sections.
        rvRecentProducts.post { composeView.minimumHeight = rlParent.height }
        // Hidden rather than removed, so the isLoading observer can show it once products have
        // been viewed.
        if (data.isEmpty()) {
            rlParent.setVisibility(View.GONE)
        }
        addSeparator()
    }

    /**
     * Appends a full-width view one pixel high, colored home_views_separator, to llContainer.
     * Because views are appended in call order, each call places the line under the section bound
     * just before it.
     */
    fun addSeparator() {
        val separator = View(requireContext()).apply {
            // ActionBar.LayoutParams is a MarginLayoutParams subclass, so it carries the
            // MATCH_PARENT width and the 1-pixel height into the container.
            layoutParams = ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
            )
            setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.home_views_separator))
        }
        binding.llContainer.addView(separator)
    }


    /**
     * Starts a new dashboard fetch when the network is available, showing the shimmer placeholder
     * and the container while the view model loads. The result arrives through the dashboard
     * observer registered in onViewCreated. When offline, it shows the no-internet image, hides
     * the content and shimmer, and stops the swipe indicator at once. The async dashboard API URL
     * must be present in defaultData, since it is asserted with !!.
     */
    fun refreshContent() {
        // Social icons are hidden at the start of every refresh; renderDashboard decides their
        // visibility again.
        ViewUtils.hide(binding.llSocialIcons)

        if (isNetworkAvailable(requireContext())) {
            binding.shimmerViewContainer.startShimmer()
            ViewUtils.show(binding.shimmerViewContainer)
            ViewUtils.hide(binding.ivTimeout)
            ViewUtils.show(binding.llContainer)
            binding.shimmerViewContainer.startShimmer()
            // The result of fetchAsyncDashboardData is delivered through viewModel.dashboard.
            viewModel.fetchAsyncDashboardData(defaultData.api_version_info?.api_ams_wc_get_async_dashboard?.apiUrl!!)
        } else {
            ViewUtils.show(binding.ivTimeout)
            binding.ivTimeout.setImageResource(R.drawable.img_no_internet)
            ViewUtils.hide(binding.llContainer)
            ViewUtils.hide(binding.shimmerViewContainer)
            // Offline no fetch will complete the refresh, so the swipe indicator is stopped here.
            binding.swipeRefresh.setRefreshing(false)
        }
    }


    /**
     * Builds the dashboard from the enabled items in their sorted order. A lone web view item,
     * optionally preceded by the home header, is opened as a full screen web view instead.
     */
    fun renderDashboard(data: DashboardData) {
        val items = data

        /**remove disabled widgets*/
        val disableFiltered = items.filter { it.enable == 1 }

        // Sorted with DashboardItemComparator; sections are appended in this order, which fixes
        // their order on screen.
        val arr = disableFiltered.sortedWith(DashboardItemComparator())

        if (arr.isNotEmpty()) {
            // [web_view] or [home_header, web_view] take the full-screen web path, while
            // [web_view, banner] or [home_header, banner] are rendered section by section. style!!
            // throws for an item checked here whose style is null.
            if (arr.size == 1 && arr[0].style!!.view_type.equals("web_view") ||
                (arr.size == 2 && arr[0].style!!.view_type.equals("home_header") && arr[1].style!!.view_type.equals(
                    "web_view"
                ))
            ) {
                // The last item is the web view in both accepted shapes.
                val webItem = arr[arr.size - 1]
                if (webItem.style!!.view_type.equals("web_view")) {
                    // A web view item with no value entries renders nothing, since the section
                    // loop in the else branch is not reached.
                    webItem.value?.let { item ->
                        if (!item.isNullOrEmpty()) {
                            val fragment = CustomWebFragment()
                            val bundle = Bundle()
                            bundle.putString("url", item[0].target_url)
                            bundle.putBoolean("fromBottom", true)
                            // The header shows when the theme leaves is_enable_header unset;
                            // otherwise it shows only when that value is 1 and the activity
                            // reports its menu as enabled.
                            bundle.putBoolean(
                                "show_home_header",
                                if (defaultData.theme?.dashboard_screen?.is_enable_header == null)
                                    true
                                else
                                    defaultData.theme?.dashboard_screen?.is_enable_header == 1 && (requireActivity() as HomeActivity).isMenuEnabled
                            )
                            bundle.putBoolean("disable_webview_header", true)
                            bundle.putBoolean("fromBottom", true)
                            fragment.arguments = bundle

                            (requireActivity() as HomeActivity).homeWebViewVisible = true
                            (requireActivity() as HomeActivity).homeWebViewFragment = fragment

                            (requireActivity() as HomeActivity).removeFragment(this)
                            // Opened after the activity has stored this fragment as
                            // homeWebViewFragment, set homeWebViewVisible and removed the
                            // dashboard fragment, so the web view takes the dashboard's place.
                            HomeActivity.openFragment(
                                (requireActivity() as HomeActivity),
                                fragment
                            )
                        }
                    }
                }
            } else {
                // Each view_type maps to one block or binder, and an unknown view_type adds
                // nothing. The repeated enable checks in the branches always pass, because
                // disabled items were already filtered out.
                arr.forEach { item ->
                    when (item.style!!.view_type) {
                        "banner" -> {
                            if (isEnabled(item.enable)) {
                                val view =
                                    inflateSection(R.layout.layout_banner)

                                val llBanner =
                                    view.findViewById<RelativeLayout>(R.id.ll_banner)
                                val ivBanner =
                                    view.findViewById<ImageView>(R.id.iv_banner)
                                val tvBannerText =
                                    view.findViewById<TextView>(R.id.tv_banner)
                                val acvComposeView =
                                    view.findViewById<AmsComposeView>(R.id.ams_compose_view)

                                // minimumHeight is set after layout, so the compose background
                                // covers at least the banner's laid-out height.
                                acvComposeView.apply {
                                    post { minimumHeight = llBanner.height }
                                }

                                // With an image entry, the banner shows the first entry's image.
                                // Without one, it falls back to a solid color, preferring the
                                // color object over the plain string, which is applied only when
                                // non-empty.
                                if (hasItems(item.value)) {
                                    makeVisible(ivBanner)
                                    loadImage(ivBanner, item.value!![0].image_src)
                                } else {
                                    item.style!!.main_banner_solid_color_object?.app_data?.let {
                                        val background = AppConfigHolder.toColorSpec(it)
                                        acvComposeView.applyBackground(background)
                                    } ?: run {
                                        if (!item.style!!.main_banner_solid_color.isNullOrEmpty()) {
                                            llBanner.setBackgroundColor(
                                                Color.parseColor(item.style!!.main_banner_solid_color)
                                            )
                                        }
                                    }
                                }

                                // Text color prefers the font color object. When the object or its
                                // app_data is null the plain string is used; an object with no
                                // colors leaves the text color unchanged.
                                item.style!!.main_banner_font_color_object?.app_data?.let {
                                    if (hasItems(it.colors)) {
                                        tvBannerText.setTextColor(
                                            ColorStateList.valueOf(
                                                Color.parseColor(
                                                    it.colors!![0].hex ?: "#000000"
                                                )
                                            )
                                        )
                                    }
                                } ?: run {
                                    if (!item.style!!.main_banner_font_color.isNullOrEmpty()) {
                                        tvBannerText.setTextColor(
                                            Color.parseColor(item.style!!.main_banner_font_color)
                                        )
                                    }
                                }

                                tvBannerText.text = item.style?.main_banner_text
                                if (item.style!!.main_banner_font_size.length > 0) {
                                    var excludeFontSize = 1.4
                                    tvBannerText.textSize = (item.style!!.main_banner_font_size.replace(
                                        "px",
                                        ""
                                    ).toDouble() * excludeFontSize).toFloat()
                                }

                                // The font is looked up as fonts/<name>.ttf in the app's assets; a
                                // missing or unreadable file is caught and logged, leaving the
                                // default typeface.
                                try {
                                    if (!item.style!!.main_banner_font_name.isNullOrEmpty()) {
                                        tvBannerText.typeface = Typeface.createFromAsset(
                                            requireContext().assets,
                                            "fonts/" + item.style!!.main_banner_font_name + ".ttf"
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // Alignment comes from the theme's dashboard settings, not from
                                // the section. "flex-end" aligns to the end, "flex-start" to the
                                // start, any other non-null value centers, and null keeps the
                                // layout's gravity.
                                when (defaultData.theme?.dashboard_screen?.main_banner_text_align) {
                                    null -> {
                                    }
                                    "flex-end" -> {
                                        tvBannerText.apply {
                                            gravity = Gravity.END
                                        }
                                    }
                                    "flex-start" -> {
                                        tvBannerText.apply {
                                            gravity = Gravity.START
                                        }
                                    }
                                    else -> {
                                        tvBannerText.apply {
                                            gravity = Gravity.CENTER_HORIZONTAL
                                        }
                                    }
                                }
                            }
                        }

                        "prod_1_2" -> {
                            if (item.enable == 1) {
                                bindItem(item)
                            }
                        }
                        "prod_1xn" -> {
                            // item_type is compared ignoring case. A recently viewed item uses
                            // bindRecentProducts2, a cart item uses bindRecentProducts, and any
                            // other item_type adds nothing.
                            if (item.enable == 1 && item.item_type.equals(
                                    "recently_viewed_products",
                                    true
                                )
                            ) {
                                bindRecentProducts2(item)
                            } else if (item.item_type.equals("cart", true)) {
                                bindRecentProducts(item)
                            }
                        }
                        "prod_2x2" -> {
                            // Sale products section: a two-column grid of at most four products,
                            // with dividers between rows and columns.
                            if (item.enable == 1) {
                                val view =
                                    inflateSection(R.layout.layout_sale_products)
                                val rlParent =
                                    view.findViewById<RelativeLayout>(R.id.rl_parent)
                                val acvSaleProductBackground =
                                    view.findViewById<AmsComposeView>(R.id.acv_sale_products_background)
                                val acvSaleProductItemBackground =
                                    view.findViewById<AmsComposeView>(R.id.acv_sale_product_item_background)
                                val cvProduct =
                                    view.findViewById<CardView>(R.id.cv_product)
                                val rvSaleProducts =
                                    view.findViewById<RecyclerView>(R.id.rv_sale_product)
                                val tvHeaderLabel =
                                    view.findViewById<TextView>(R.id.tv_header_label)
                                val cvMoreInfo =
                                    view.findViewById<CardView>(R.id.cv_more_info)
                                val ivMoreInfo =
                                    view.findViewById<ImageView>(R.id.iv_more_info)

                                val sectionBgColorObj = item.style!!.section_bg_color_object
                                if (sectionBgColorObj == null) {
                                    item.style!!.section_bg_color?.takeIf { it.isNotEmpty() }?.let { rlParent.setBackgroundColor(Color.parseColor(it)) }
                                } else {
                                    val background = AppConfigHolder.toColorSpec(sectionBgColorObj.app_data)
                                    acvSaleProductBackground.applyBackground(background)
                                }

                                // With a button color object, the item background compose view
                                // draws it; otherwise the product card is tinted with the plain
                                // color, or white for null.
                                val buttonColor = item.style!!.section_button_color_object
                                if (buttonColor == null) {
                                    cvProduct.setCardBackgroundColor(
                                        Color.parseColor(
                                            item.style!!.section_button_color ?: "#FFFFFF"
                                        )
                                    )
                                } else {
                                    buttonColor.app_data?.let {
                                        val background = AppConfigHolder.toColorSpec(it)
                                        acvSaleProductItemBackground.applyBackground(background)
                                    }
                                }

                                // SectionClickListener gets this fragment and the whole section
                                // for the more-info card.
                                cvMoreInfo.setOnClickListener(
                                    SectionClickListener(1, this, item)
                                )
                                tvHeaderLabel.text = Html.fromHtml(
                                    item.label ?: "", Html.FROM_HTML_MODE_LEGACY
                                ).toString()

                                // Heading, icon and card colors come from the object's first color
                                // when app_data exists. Without app_data the plain strings are
                                // parsed, and the heading and icon strings must be valid.
                                item.style!!.section_heading_color_object?.app_data?.let {
                                    if (!it.colors.isNullOrEmpty()) {
                                        val hex = it.colors!![0].hex ?: "#000000"
                                        tvHeaderLabel.setTextColor(Color.parseColor(hex))
                                    }
                                } ?: run {
                                    tvHeaderLabel.setTextColor(Color.parseColor(item.style!!.section_heading_color))
                                }
                                item.style!!.section_button_text_color_object?.app_data?.let {
                                    if (!it.colors.isNullOrEmpty()) {
                                        ivMoreInfo.imageTintList = ColorStateList.valueOf(
                                            Color.parseColor(
                                                it.colors!![0].hex ?: "#000000"
                                            )
                                        )
                                    }
                                } ?: run {
                                    ivMoreInfo.imageTintList = ColorStateList.valueOf(
                                        Color.parseColor(item.style!!.section_button_text_color)
                                    )
                                }

                                item.style!!.section_button_color_object?.app_data?.let {
                                    if (!it.colors.isNullOrEmpty()) {
                                        cvMoreInfo.setCardBackgroundColor(
                                            Color.parseColor(
                                                it.colors!![0].hex ?: "#FFFFFF"
                                            )
                                        )
                                    }
                                } ?: run {
                                    cvMoreInfo.setCardBackgroundColor(
                                        Color.parseColor(
                                            item.style!!.section_button_color ?: "#FFFFFF"
                                        )
                                    )
                                }

                                // At most four products are shown; six entries, for example,
                                // become the first four through subList, which is a view over the
                                // original list.
                                var num = item.value ?: arrayListOf()
                                if (num.size > 4) {
                                    num = num.subList(0, 4)
                                }

                                rvSaleProducts.layoutManager =
                                    GridLayoutManager(requireContext(), 2)
                                // ProductCardBinder2 binds each cell and receives the RecyclerView
                                // as well as this fragment.
                                rvSaleProducts.adapter = SimpleRecyclerAdapter(
                                    R.layout.layout_item_sale_product,
                                    num,
                                    ProductCardBinder2(this, rvSaleProducts)
                                )
                                rvSaleProducts.apply {
                                    post { acvSaleProductBackground.minimumHeight = rlParent.height }
                                }
                                rvSaleProducts.addItemDecoration(
                                    DividerItemDecoration(
                                        requireContext(),
                                        DividerItemDecoration.HORIZONTAL
                                    ).apply {
                                        setDrawable(
                                            AppCompatResources.getDrawable(
                                                requireContext(),
                                                R.drawable.bg_grid_divider
                                            )!!
                                        )
                                    }
                                )
                                rvSaleProducts.addItemDecoration(
                                    DividerItemDecoration(
                                        requireContext(),
                                        DividerItemDecoration.VERTICAL
                                    ).apply {
                                        setDrawable(
                                            AppCompatResources.getDrawable(
                                                requireContext(),
                                                R.drawable.bg_grid_divider
                                            )!!
                                        )
                                    }
                                )

                                // Tests item.value rather than the trimmed list; trimming never
                                // empties a list, so the result is the same.
                                if (item.value.isNullOrEmpty()) {
                                    rlParent.visibility = View.GONE
                                }

                                addSeparator()
                            }
                        }
                        "prod_4x1" -> {
                            // Featured products section: a vertical list of at most four products
                            // bound by ProductItemBinder, with divider lines between rows.
                            if (item.enable == 1) {
                                val view =
                                    inflateSection(R.layout.layout_featured_products)
                                val rlParent =
                                    view.findViewById<RelativeLayout>(R.id.rl_parent)
                                val acv_featured_product_background =
                                    view.findViewById<AmsComposeView>(R.id.acv_featured_product_background)
                                val tv_header_label =
                                    view.findViewById<TextView>(R.id.tv_header_label)
                                val rvFeaturedProducts =
                                    view.findViewById<RecyclerView>(R.id.rv_featured_products)
                                val cvMoreInfo = view.findViewById<CardView>(R.id.cv_more_info)
                                val ivMoreInfo = view.findViewById<ImageView>(R.id.iv_more_info)

                                // A null background color object falls back to the plain string or
                                // white; an object with null app_data leaves the background unset.
                                val sectionBGCoObj = item.style!!.section_bg_color_object
                                if (sectionBGCoObj == null) {
                                    rlParent.setBackgroundColor(
                                        Color.parseColor(
                                            item.style!!.section_bg_color ?: "#FFFFFF"
                                        )
                                    )
                                } else {
                                    sectionBGCoObj.app_data?.let {
                                        val background = AppConfigHolder.toColorSpec(it)
                                        acv_featured_product_background.applyBackground(background)
                                    }
                                }

                                // DashboardProductsClickListener gets this fragment, the section
                                // and 0 for the more-info card.
                                cvMoreInfo.setOnClickListener(
                                    DashboardProductsClickListener(this, item, 0)
                                )
                                tv_header_label.text = Html.fromHtml(
                                    item.label ?: "", Html.FROM_HTML_MODE_LEGACY
                                ).toString()

                                item.style!!.section_heading_color_object?.app_data?.let {
                                    if (!it.colors.isNullOrEmpty()) {
                                        val hex = it.colors!![0].hex ?: "#000000"
                                        tv_header_label.setTextColor(Color.parseColor(hex))
                                    }
                                } ?: run {
                                    tv_header_label.setTextColor(Color.parseColor(item.style!!.section_heading_color))
                                }

                                item.style!!.section_button_text_color_object?.app_data?.let {
                                    if (!it.colors.isNullOrEmpty()) {
                                        ivMoreInfo.imageTintList = ColorStateList.valueOf(
                                            Color.parseColor(
                                                it.colors!![0].hex ?: "#000000"
                                            )
                                        )
                                    }
                                } ?: run {
                                    ivMoreInfo.imageTintList = ColorStateList.valueOf(
                                        Color.parseColor(
                                            item.style!!.section_button_text_color
                                        )
                                    )
                                }

                                item.style!!.section_button_color_object?.app_data?.let {
                                    if (!it.colors.isNullOrEmpty()) {
                                        cvMoreInfo.setCardBackgroundColor(
                                            Color.parseColor(
                                                it.colors!![0].hex ?: "#FFFFFF"
                                            )
                                        )
                                    }
                                } ?: run {
                                    cvMoreInfo.setCardBackgroundColor(
                                        Color.parseColor(
                                            item.style!!.section_button_color ?: "#FFFFFF"
                                        )
                                    )
                                }

                                rvFeaturedProducts.layoutManager =
                                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                                var num = item.value ?: arrayListOf()
                                if (num.size > 4) {
                                    num = num.subList(0, 4)
                                }
                                rvFeaturedProducts.adapter = SimpleRecyclerAdapter(
                                    R.layout.layout_item_featured_product,
                                    num,
                                    ProductItemBinder(this)
                                )
                                rvFeaturedProducts.apply {
                                    post { acv_featured_product_background.minimumHeight = rlParent.height }
                                }
                                rvFeaturedProducts.addItemDecoration(
                                    DividerItemDecoration(
                                        requireContext(),
                                        DividerItemDecoration.VERTICAL
                                    ).apply {
                                        setDrawable(
                                            AppCompatResources.getDrawable(
                                                requireContext(),
                                                R.drawable.bg_grid_divider
                                            )!!
                                        )
                                    }
                                )
                                // An empty or null list hides the section, but the separator is
                                // still added.
                                if (item.value.isNullOrEmpty())
                                    rlParent.visibility = View.GONE
                                addSeparator()
                            }
                        }
                        "web_view" -> {
                            if (item.enable == 1) {
                                var url = ""
                                // Only the first value entry's target_url is used, and a null URL
                                // counts as empty.
                                if (!item.value.isNullOrEmpty()) {
                                    url = item.value!![0].target_url ?: ""
                                }

                                // A web view item without a target URL adds nothing to the
                                // dashboard.
                                if (url.isNotEmpty()) {
                                    // Each nested web view needs its own container with a
                                    // generated id, so the fragment can be placed at that position
                                    // inside llContainer.
                                    val frameLayout = FrameLayout(requireContext())
                                    frameLayout.layoutParams = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    frameLayout.id = View.generateViewId()

                                    val fragment = CustomWebFragment()
                                    val bundle = Bundle()
                                    bundle.putString("url", url)
                                    // The flags mark the fragment as nested and turn off
                                    // show_home_header, show_free_plan and its web view header
                                    // while it sits inside the dashboard.
                                    bundle.putBoolean("is_nested_webview", true)
                                    bundle.putBoolean("show_home_header", false)
                                    bundle.putBoolean("show_free_plan", false)
                                    bundle.putBoolean("disable_webview_header", true)
                                    fragment.arguments = bundle
                                    // The container is added before the transaction commits,
                                    // because commit runs later and the fragment manager must then
                                    // find the container id in the hierarchy.
                                    binding.llContainer.addView(frameLayout)
                                    parentFragmentManager.beginTransaction()
                                        .apply {
                                            add(frameLayout.id, fragment, "someTag1")
                                            commit()
                                        }
                                }
                            }
                        }
                        "blog_1xn" -> {
                            if (item.enable == 1) {
                                bindRecentBlogs(item)
                            }
                        }
                        "blog_2x2" -> {
                            if (item.enable == 1) {
                                bindPopularBlogs(item)
                            }
                        }
                        "cate_2xn" -> {
                            if (item.enable == 1) {
                                bindProductCategories(item)
                            }
                        }
                        "blog_cat_2x2" -> {
                            if (item.enable == 1) {
                                bindBlogCategories(item)
                            }
                        }
                        "page_nx1" -> {
                            if (item.enable == 1) {
                                val view =
                                    inflateSection(R.layout.layout_home_pages)

                                val recyclerView = view.findViewById<RecyclerView>(R.id.rv_pages)
                                val llParent = view.findViewById<LinearLayout>(R.id.ll_parent)
                                val rlMore = view.findViewById<RelativeLayout>(R.id.rl_more_pages)

                                var ls = item.value ?: arrayListOf()
                                // Lists longer than five keep their first four entries and reveal
                                // the more-pages row. Seven pages, for example, show four plus the
                                // row, while exactly five are all listed with the row hidden.
                                if (ls.size > 5) {
                                    ls = ls.subList(0, 4)
                                    rlMore.visibility = View.VISIBLE
                                }

                                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                                // PageOpenAction, given this fragment, handles taps on a page.
                                recyclerView.adapter =
                                    PagesAdapter(ls, PageOpenAction(this))
                                // An empty or null list hides the pages block.
                                if (ls.isEmpty()) {
                                    llParent.visibility = View.GONE
                                }
                                // The more-pages row gets ActionClickListener2 with this fragment
                                // and the section, even when the row stays hidden.
                                rlMore.setOnClickListener(
                                    ActionClickListener2(1, this, item)
                                )
                            }
                        }
                        "blog_banner" -> {
                            if (item.enable == 1) {
                                bindBlogBanner(item)
                            }
                        }
                    }
                }
            }
        }

        /**Social icons handling*/
        if (defaultData.theme?.app_settings?.app_social_links == null) {
            // Without a social links object, the whole icon bar is hidden.
            binding.llSocialIcons.visibility = View.GONE
        } else {
            defaultData.theme!!.app_settings!!.app_social_links!!.let {
                // Each icon is shown only for a non-empty link, and the bar itself appears only
                // when anyVisible finds at least one shown icon. pintrest is the field name the
                // model declares.
                binding.ivFacebook.visibleIf(!it.facebook.isNullOrEmpty())
                binding.ivGoogle.visibleIf(!it.google.isNullOrEmpty())
                binding.ivLinkedin.visibleIf(!it.linkedin.isNullOrEmpty())
                binding.ivInstagram.visibleIf(!it.instagram.isNullOrEmpty())
                binding.ivTwitter.visibleIf(!it.twitter.isNullOrEmpty())
                binding.ivPinterest.visibleIf(!it.pintrest.isNullOrEmpty())
                binding.ivYoutube.visibleIf(!it.youtube.isNullOrEmpty())
                binding.ivTumblr.visibleIf(!it.tumblr.isNullOrEmpty())

                val icons: Array<View> = arrayOf(
                    binding.ivFacebook, binding.ivGoogle, binding.ivLinkedin, binding.ivInstagram,
                    binding.ivTwitter, binding.ivPinterest, binding.ivYoutube, binding.ivTumblr
                )

                if (anyVisible(*icons))
                    binding.llSocialIcons.visibility = View.VISIBLE
                else
                    binding.llSocialIcons.visibility = View.GONE
            }
        }
    }


    /**
     * Sets up the screen. It first loads defaultData and the store settings and builds the title
     * bar. It then renders cached dashboard data or starts a fetch, and registers observers for
     * fetch results, recently viewed changes and cart changes. Finally it wires swipe refresh and
     * the social icons and sets up ads. defaultData must be loaded first because every later step
     * reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Kept in the field for the life of this fragment; onRightButtonClick instead reads
        // defaultData from ApiData again on each tap.
        defaultData = ApiData.getDefaultData(requireContext())

        val buttonList = mutableListOf<AMSTitleBar.RightButton>()

        // Service 4 gets only the post search button. For other services, product search is added
        // first, and post search only when product search was not added, so at most one search
        // button is added.
        if (defaultData.service == 4) {
            defaultData.theme?.dashboard_screen?.is_enable_posts_search?.toInt()?.let {
                if (it == 1) {
                    buttonList.add(AMSTitleBar.RightButton.SEARCH)
                }
            }
        } else {
            defaultData.theme?.dashboard_screen?.is_enable_products_search?.toInt()?.let {
                if (it == 1) {
                    isRefreshing = true
                    buttonList.add(AMSTitleBar.RightButton.SEARCH)
                }
            }

            if (!isRefreshing) {
                defaultData.theme?.dashboard_screen?.is_enable_posts_search?.toInt()?.let {
                    if (it == 1) {
                        buttonList.add(AMSTitleBar.RightButton.SEARCH)
                    }
                }
            }
        }

        // The cart button is added unless disable_login_signup_module is 1 or service is 4 or 2.
        if (defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module != 1
            && defaultData.service != 4 && defaultData.service != 2

        ) {
            buttonList.add(AMSTitleBar.RightButton.CART)
        }

        // Buttons are passed in insertion order, so a search button comes before the cart.
        binding.titleBar.setRightButton(buttonList)

        // An empty or null header_app_name keeps the title bar's existing heading.
        defaultData.theme?.base_style?.header_app_name?.let {
            if (it.isNotEmpty()) {
                binding.titleBar.setTitleBarHeading(it)
            }
        }
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Scans every setting: woocommerce_enable_reviews sets isLoading and
        // woocommerce_stock_format sets currency. With no settings stored, both keep their current
        // values.
        ApiData.getSettingsData(requireContext())?.let {
            for (i in it.indices) {
                if (it[i].id == "woocommerce_enable_reviews") {
                    isLoading = it[i].value == "yes"
                }
                if (it[i].id == "woocommerce_stock_format") {
                    currency = it[i].value.toString()
                }
            }
        }

        // Header handling applies only when the fragment was opened with fromBottom=true. An unset
        // is_enable_header shows the menu button; 1 shows it only if the activity's menu is
        // enabled and otherwise sets no left button; any other value hides the title bar. Any
        // exception, such as the activity not being a HomeActivity, is caught and logged.
        arguments?.let {
            try {
                if (it.containsKey("fromBottom") && it.getBoolean("fromBottom")) {
                    if (defaultData.theme?.dashboard_screen?.is_enable_header == null) {
                        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else
                        defaultData.theme?.dashboard_screen?.is_enable_header?.toInt()?.let {
                            if (it == 1) {
                                if ((requireActivity() as HomeActivity).isMenuEnabled())
                                    binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                                else
                                    binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                            } else {
                                binding.titleBar.setTitleVisibility(View.GONE)
                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.titleBar.setTitleBarListener(this)

        // Started on both paths: the cached path stops it at once, and the fetch path stops it
        // when a result arrives.
        binding.shimmerViewContainer.startShimmer()

        binding.shimmerViewContainer.show()

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Dashboard data saved by the success branch below on an earlier fetch.
        val data = ApiData.getDashboardData(requireContext())

        // The negation means refreshContent runs only when nothing is cached; with a cache, the
        // data is rendered at once and no fetch starts here.
        if (!data.isNotNullOrEmpty()) {
            refreshContent()
        } else {
            binding.swipeRefresh.isRefreshing = false

            binding.shimmerViewContainer.stopShimmer()

            binding.shimmerViewContainer.hide()
            binding.llContainer.show()
            renderDashboard(data!!)
        }

        // Every result, success or error, first stops the refresh indicator and shimmer and shows
        // the container. A success is saved through saveDashboardData before rendering, so a later
        // onViewCreated can render it without fetching. An error shows the timeout image and hides
        // the content again.
        viewModel.dashboard.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                binding.swipeRefresh.isRefreshing = false
                binding.shimmerViewContainer.stopShimmer()
                binding.shimmerViewContainer.visibility = View.GONE
                binding.llContainer.visibility = View.VISIBLE
                when (result) {
                    is ApiResult.Success -> {
                        binding.ivTimeout.visibility = View.GONE
                        val data = result.data
                        if (ApiData.instance == null) {
                            ApiData.instance = ApiData()
                        }
                        ApiData.saveDashboardData(requireContext(), data)

                        renderDashboard(data)
                    }

                    is ApiResult.Error -> {

                        binding.ivTimeout.visibility = View.VISIBLE
                        binding.ivTimeout.setImageResource(R.drawable.ic_api_timeout)
                        binding.llContainer.visibility = View.GONE
                        binding.shimmerViewContainer.visibility = View.GONE

                    }
                }
            }
        }
        // Every binder appends to llContainer, so the old sections are removed first; otherwise
        // each refresh would add a second copy below the first.
        binding.swipeRefresh.setOnRefreshListener {
            binding.llContainer.removeAllViews()
            binding.llSocialIcons.visibility = View.GONE
            refreshContent()
        }

        // On a true value, reloads the recently viewed products into their row and shows the row
        // only if the list is non-empty. When this dashboard has no recently viewed section, the
        // adapter was never set and nothing happens.
        viewModel11.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) {
                // The isInitialized check avoids the exception that reading an unassigned lateinit
                // property throws.
                if (::recentProductsAdapter.isInitialized) {
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    val data = ApiData.getRecentlyViewedProducts(requireContext())
                    recentProductsAdapter.submitList(data)
                    mRecentlyAddedProductLayoutParent.run {
                        if (data.isNotEmpty()) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        })

        // On a true value, reloads the stored cart into the cart row and hides the row when the
        // cart is empty. It does nothing without a cart section.
        viewModel11.isFavorite.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (::cartAdapter.isInitialized) {
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    val data = ApiData.getCartProducts(requireContext())
                    cartAdapter.submitList(data)
                    mCartLayoutParent.run {
                        if (data.isNotEmpty()) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        })
        binding.run {
            val clientId = clientId
            // All eight icons share this fragment as their click listener, and onClick tells them
            // apart by view id.
            arrayOf<View>(
                ivFacebook,
                ivGoogle,
                ivLinkedin,
                ivInstagram,
                ivTwitter,
                ivPinterest,
                ivYoutube,
                ivTumblr
            ).forEach { it.setOnClickListener(this@DashboardFragment) }
        }
        // Sets the badge from the stored cart once the title bar is ready.
        updateCartBadge()


        // A second observer on the same flag updates the cart count. It works apart from the one
        // above, so the badge is kept current even when this dashboard has no cart section.
        viewModel11.isFavorite.observe(viewLifecycleOwner, Observer { favoriteStatus ->
            if (favoriteStatus) {

            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val cartProductData = ApiData.getCartProducts(requireContext())
            val cartCount = cartProductData.size
            // Same rule as updateCartBadge: the title bar badge is hidden at zero and shown with
            // the count otherwise, and the activity always gets the count as text.
            if (cartCount == 0) {
                binding.titleBar.setCartBadge(View.GONE, cartCount.toString())
                (getActivity() as HomeActivity).updateCartBadge(cartCount.toString())
            } else {
                binding.titleBar.setCartBadge(View.VISIBLE, cartCount.toString())
                (getActivity() as HomeActivity).updateCartBadge(cartCount.toString())
            }
            }

        })


        requireActivity()
        // An empty or "1" monetization version goes through the block below. Any other version
        // passes ad loading to AdLoader, with the "home_screen" placement and the top and bottom
        // ad containers.
        if (defaultData.theme?.app_monetization?.implementation_version.isNullOrEmpty() || defaultData.theme?.app_monetization?.implementation_version == "1") {
            defaultData.theme?.app_monetization?.let { appMonetization ->
                appMonetization.android?.let { android ->
                    if (android.dashboard_page_toggle != null) {
                        android.dashboard_page_toggle?.let { toggle ->
                            if (isToggleEnabled(toggle)) {
                                val dashboardPageAds = android.dashboard_page_ads
                                if (dashboardPageAds != null && dashboardPageAds.isNotNullOrEmpty()) {
                                    // The first ad's details are read, but no banner is shown here
                                    val ad = dashboardPageAds.first()!!
                                    requireActivity()
                                    val adUnitId = ad.ad_unit_id
                                    val adPosition = ad.ad_position

                                }
                            }
                        }
                    }
                }
            }
        } else {
            AdLoader(requireActivity()).load(
                requireActivity(),
                defaultData,
                "home_screen",
                binding.llAdTop,
                binding.llAdBottom
            )
        }
    }


    /**
     * Opens a product either natively or as a web page, depending on
     * product_settings.enable_web_view_interface_bool. Every native opening first records the
     * product and sourcePage in ApiData's recently viewed list; web openings do not.
     * ApiData.getInstance()!! requires the shared instance, which onViewCreated creates.
     */
    fun openProduct(
        recentlyViewedProduct: Value,
        sourcePage: String
    ) {
        when (defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool) {
            null -> {
                // Use default native interface when value is unspecified
                ApiData.getInstance()!!.addRecentlyViewedProduct(requireContext(), recentlyViewedProduct, sourcePage)
                val productDetailFragment = ProductDetailsFragment()
                val productId = Bundle()
                // The id is stored as an Int under product_id, while the blog paths pass post ids
                // as strings.
                productId.putInt("product_id", recentlyViewedProduct.id)
                productDetailFragment.arguments = productId
                showInHomeActivity(productDetailFragment)
            }
            1 -> {
                // Use WebView interface when enabled (1) and permalink exists
                if (!recentlyViewedProduct.permalink.isNullOrEmpty()) {
                    val webViewFragment = CustomWebFragment()
                    val productUrl = Bundle()
                    productUrl.putString("url", recentlyViewedProduct.permalink)
                    webViewFragment.arguments = productUrl
                    showInHomeActivity(webViewFragment)
                } else {
                    // Fall back to native interface if permalink is missing
                    ApiData.getInstance()!!.addRecentlyViewedProduct(requireContext(), recentlyViewedProduct, sourcePage)
                    val productDetailFragment = ProductDetailsFragment()
                    val productId = Bundle()
                    productId.putInt("product_id", recentlyViewedProduct.id)
                    productDetailFragment.arguments = productId
                    showInHomeActivity(productDetailFragment)
                }
            }
            else -> {
                // Use default native interface for any other value
                ApiData.getInstance()!!.addRecentlyViewedProduct(requireContext(), recentlyViewedProduct, sourcePage)
                val productDetailFragment = ProductDetailsFragment()
                val productId = Bundle()
                productId.putInt("product_id", recentlyViewedProduct.id)
                productDetailFragment.arguments = productId
                showInHomeActivity(productDetailFragment)
            }
        }
    }

    /**
     * Reads the stored cart and updates both the title bar badge and HomeActivity's badge with its
     * size as text. At zero the title bar badge is hidden, but the activity still receives "0".
     * The hosting activity must be a HomeActivity, or the cast throws.
     */
    fun updateCartBadge() {
        val cartProducts = ApiData.getCartProducts(
            requireContext()
        )
        if (cartProducts.size==0){
            binding.titleBar.setCartBadge(View.GONE,cartProducts.size.toString())
            (activity as HomeActivity).updateCartBadge(cartProducts.size.toString())
        }
        else{
            binding.titleBar.setCartBadge(View.VISIBLE,cartProducts.size.toString())
            (activity as HomeActivity).updateCartBadge(cartProducts.size.toString())
        }
    }

    /**
     * show_product_search_bool is read from ApiData again on every tap: 1 opens SearchFragment for
     * products, and any other value opens it for posts. Ordinal 1 opens search and ordinal 3 opens
     * the cart; other buttons do nothing here.
     */
    override fun onRightButtonClick(action: AMSTitleBar.RightButton) {
        isRefreshing = ApiData.getDefaultData(requireContext()).theme?.app_settings?.product_settings?.show_product_search_bool == 1
        // The tapped control is identified by its position in the Action enum
        when (action.ordinal) {
            1 -> {
                // fromSearch is always true, and exactly one of search_product or search_post is
                // added.
                showInHomeActivity(SearchFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("fromSearch", true)
                        if (isRefreshing) {
                            putBoolean("search_product", true)
                        } else {
                            putBoolean("search_post", true)
                        }
                    }
                })
            }
            3 -> {
                val cartFragment = CartFragment()
                showInHomeActivity(cartFragment)
            }
        }
    }

    fun onPageRefresh() {

    }

    /**
     * Maps each social icon's view id to its link and opens it with openUrl. A null view or a
     * missing social links object returns early. A null link becomes an empty string, though
     * renderDashboard shows only icons whose link is non-empty.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        val appSocialLinks =
            defaultData.theme?.app_settings?.app_social_links ?: return

        when (v.id) {
            R.id.iv_facebook -> openUrl(
                requireContext(),
                appSocialLinks.facebook.orEmpty()
            )
            R.id.iv_google -> openUrl(
                requireContext(),
                appSocialLinks.google.orEmpty()
            )
            R.id.iv_instagram -> openUrl(
                requireContext(),
                appSocialLinks.instagram.orEmpty()
            )
            R.id.iv_linkedin -> openUrl(
                requireContext(),
                appSocialLinks.linkedin.orEmpty()
            )
            R.id.iv_pinterest -> openUrl(
                requireContext(),
                appSocialLinks.pintrest.orEmpty()
            )
            R.id.iv_tumblr -> openUrl(
                requireContext(),
                appSocialLinks.tumblr.orEmpty()
            )
            R.id.iv_twitter -> openUrl(
                requireContext(),
                appSocialLinks.twitter.orEmpty()
            )
            R.id.iv_youtube -> openUrl(
                requireContext(),
                appSocialLinks.youtube.orEmpty()
            )
        }
    }

}
