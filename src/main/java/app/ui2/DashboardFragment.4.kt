package app.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import rating.clientId
import rating.getDefaultSortOrder
import app.ui.core.BaseFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.viewmodel.ProductDetailViewModel
import adapters.PopularBlogsAdapter
import adapters.ProductCategoriesAdapter
import app.vallerel.android.network.models.asyncDashboard.Value
import app.config.AppConfigHolder
import titlebar.TitleBarListener

import com.obvomex.baselibrary.composeview.AmsComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class DashboardFragment : BaseFragment(), TitleBarListener, View.OnClickListener {

    var cartLayoutParent: RelativeLayout? = null
    val viewModel: ProductDetailViewModel by createViewModelLazy(
        ProductDetailViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )

    lateinit var defaultData: DefaultData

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
            rlParent.setBackgroundColor(Color.parseColor(item.style.section_bg_color ?: ""))
        } else {
            popularBlogsBgComposeView.applyBackground(AppConfigHolder.toColorSpec(item.style.section_bg_color_object.app_data))
        }

        if (item.style.section_button_color_object == null) {
            blogsCardView.setCardBackgroundColor(Color.parseColor(item.style.section_button_color ?: "#FFFFFF"))
        } else {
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
                bundle.putString("url", ApiData.instance!!.blogUrl)
                fragment.arguments = bundle
                showInHomeActivity(fragment)
            } else {
                showInHomeActivity(BlogsFragment())
            }
        }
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
        blogsRecyclerview.layoutManager = GridLayoutManager(requireContext(), 2)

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
            popularBlogsBgComposeView.setHeight(rlParent.height)
        }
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

    override fun onLeftButtonClick(action: AMSTitleBar.LeftButton) = setTitleBarFragment(action, this)

    fun bindProductCategories(item: DashboardDataItem) {
        val include = inflateSection(R.layout.layout_product_categories)
        val rlParent = include.findViewById<RelativeLayout>(R.id.rl_product_category_parent)
        val headerLabel = include.findViewById<TextView>(R.id.tv_header_label)
        val productCategoryBackground = include.findViewById<RecyclerView>(R.id.rv_product_categories)
        val productComposeViewBackground = include.findViewById<AmsComposeView>(R.id.acv_product_background)
        val moreInfoCV = include.findViewById<CardView>(R.id.cv_more_info)
        val moreInfoIV = include.findViewById<ImageView>(R.id.iv_more_info)

        if (item.style.section_bg_color_object == null) {
            if (item.style.section_bg_color.isNullOrEmpty() != true) {
                rlParent.setBackgroundColor(Color.parseColor(item.style.section_bg_color))
            }
        } else {
            productComposeViewBackground.applyBackground(AppConfigHolder.toColorSpec(item.style.section_bg_color_object.app_data))
        }
        moreInfoCV.setOnClickListener { onClick(it) }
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
        var categoriesData: ArrayList<Value> =
            if (item.value.isNullOrEmpty()) arrayListOf() else item.value as ArrayList<Value>

        // Drop the "uncategorized" category from the list
        for (i in 0 until categoriesData.size) {
            if (i < categoriesData.size)
                if (categoriesData[i].slug.equals("uncategorized", ignoreCase = true) || categoriesData[i].slug.equals("uncategorised", ignoreCase = true)) {
                    categoriesData.remove(categoriesData[i])
                }
        }

        if (categoriesData.isEmpty()) {
            rlParent.visibility = View.GONE
        }
        productCategoryBackground.layoutManager = GridLayoutManager(requireContext(), item.style.product_categories_columns)
        val productCategoriesAdapter =
            ProductCategoriesAdapter(requireContext(), categoriesData, item.style) { productId, productName ->
                val bundle = Bundle()
                val fragment = ProductListFragment()
                val consumerKey = clientId
                if (ApiData.instance == null)
                    ApiData.instance = ApiData()
                val sortOrder = getDefaultSortOrder(ApiData.getSettingsData(requireContext()))

                bundle.putString("productListTitle", productName)
                bundle.putString(
                    "product_url",
                    defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl + "?category=" + productId + "&category_title=" + productName
                )
                bundle.putString("filter_url", defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl + "?on_sale=1")
                bundle.putString("order", sortOrder.second)
                bundle.putString("order_by", sortOrder.first)
                bundle.putBoolean("is_sticky", true)
                fragment.arguments = bundle
                showInHomeActivity(fragment)
            }
        productCategoryBackground.adapter = productCategoriesAdapter
        productCategoryBackground.isNestedScrollingEnabled = false
        productCategoryBackground.post {
            productComposeViewBackground.setHeight(rlParent.height)
        }
        addSeparator()
    }

}
