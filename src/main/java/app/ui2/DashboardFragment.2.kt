package app.ui2

import adapters.BlogCategoriesAdapter
import adapters.BlogCategoriesAdapter2
import adapters.ItemClickListener
import adapters.RecentProductClickListener
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.ui.core.BaseFragment
import app.ui.core.SimpleRecyclerAdapter
import app.binding.DashboardBinding
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.defaultData.DefaultData
import com.obvomex.baselibrary.composeview.AmsComposeView
import utils.ViewUtils
import app.config.AppConfigHolder
import titlebar.TitleBarListener
import stock.GetMaximumQuantityForProduct

class DashboardFragment : BaseFragment(), TitleBarListener, View.OnClickListener {

    private var cartAdapter: SimpleRecyclerAdapter<CartProductItem>? = null
    private lateinit var mCartLayoutParent: RelativeLayout
    
    private var isLoading = false

    private var defaultData: DefaultData? = null

    private var currency: String = ""

    private fun bindBlogCategories(item: DashboardDataItem) {
        val view = inflateSection(R.layout.layout_blog_categories)
        val rlBlogCategoryParent = view.findViewById<RelativeLayout>(R.id.rl_blog_category_parent)
        val tvBlogLabel = view.findViewById<TextView>(R.id.tv_header_label)
        val rvBlogCategory = view.findViewById<RecyclerView>(R.id.rv_blog_categories)
        val acvBlogBackground = view.findViewById<AmsComposeView>(R.id.acv_blog_background)
        val cvMoreInfo = view.findViewById<CardView>(R.id.cv_more_info)
        val imgBtnMoreInfo = view.findViewById<ImageView>(R.id.iv_more_info)

        if(item.style.section_bg_color_object == null){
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

        val blogCategoryList = if(item.value.isNullOrEmpty()) arrayListOf() else (item.value as ArrayList<Value>)

        for(index in 0 until blogCategoryList.size){
            if(index < blogCategoryList.size){
                if(blogCategoryList[index].slug.equals("uncategorized", ignoreCase = true) || blogCategoryList[index].slug.equals("uncategorised", ignoreCase = true)){
                    blogCategoryList.remove(blogCategoryList[index])
                }
            }
        }

        if(blogCategoryList.isEmpty()){
            rlBlogCategoryParent.visibility = View.GONE
        }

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

        rvBlogCategory.isNestedScrollingEnabled = false
        rvBlogCategory.post {
            acvBlogBackground.layoutParams = acvBlogBackground.layoutParams.also {
                it.height = rlBlogCategoryParent.height
            }
        }

        addSeparator()
    }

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
            mCartLayoutParent.setBackgroundColor(Color.parseColor(item.style.section_bg_color ?: "#FFFFFF"))
        }else{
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
        val cartProducts = ApiData.instance!!.getCartProducts(requireContext())

        rvRecentProducts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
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

            bindDiscountBadge(product.originalProduct!!, cvPercentParent, tvDiscountPercent)

            if(item.style.section_button_color_object == null){
                if(!item.style.section_button_color.isNullOrEmpty()){
                    cvFeaturedProducts.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(item.style.section_button_color)))
                }
            }else{
                componentView.applyBackground(AppConfigHolder.toColorSpec(item.style.section_button_color_object.app_data))
            }

            if(product.imageUrl.isNotEmpty())
                ViewUtils.loadImage(ivProductImage, product.imageUrl)

            if(product.originalProduct != null){
                val stockStatus = GetMaximumQuantityForProduct
                    .getMaximumQuantityForProduct(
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

            ViewUtils.setVisible(tvInStockStatus, (product.originalProduct != null))

            tvProductTitle.text = ViewUtils.toDisplayText(product.name)


            ViewUtils.setVisible(llRating, isLoading)

            rbProduct.rating = ViewUtils.toRatingValue(product.averageRating)
            tvReviewCount.text = "(${product.ratingCount})"
            if(product.oldPrice.isNotEmpty()){
                ViewUtils.setStrikeThrough(tvOldPrice)
                ViewUtils.setFormattedText(tvOldPrice, product.oldPrice)
            }
            tvNewPrice.text = product.price

            cvFeaturedProducts.setOnClickListener(RecentProductClickListener(1, product, this))
        }
        rvRecentProducts.adapter = cartAdapter

        rvRecentProducts.post {
            acvRecentProductBg.layoutParams = acvRecentProductBg.layoutParams.also {
                it.height = mCartLayoutParent.height
            }
        }

        if(cartProducts.isEmpty()){
            mCartLayoutParent.visibility = View.GONE
        }

        addSeparator()
    }

    override fun onTextChanged(text: String) {}

    // Inflates a section layout and appends it to the dashboard container
    private fun inflateSection(layoutId: Int): View {
        val view = layoutInflater.inflate(layoutId, (getBinding() as DashboardBinding).sectionContainer, false)
        (getBinding() as DashboardBinding).sectionContainer.addView(view)
        return view
    }

}
