package app.ui2

import adapters.ActionClickListener2
import adapters.PagesAdapter
import adapters.SectionClickListener
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.DashboardData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.composeview.AmsComposeView
import app.ui.core.BaseFragment
import app.ui.core.SimpleRecyclerAdapter
import databinding.FragmentDashboardBinding
import extensions.hasItems
import extensions.isEnabled
import extensions.loadImage
import extensions.makeVisible
import extensions.visibleIf
import titlebar.TitleBarListener
import app.config.AppConfigHolder
import tasks.FeaturedPostAction
import utils.anyVisible

class DashboardFragment : BaseFragment<FragmentDashboardBinding, DashboardViewModel>(
    FragmentDashboardBinding::inflate
), TitleBarListener, View.OnClickListener {
    lateinit var defaultData: DefaultData
    lateinit var layout: RelativeLayout
    var text: String = ""

    /**
     * Builds the dashboard from the enabled items in their sorted order. A lone web view item,
     * optionally preceded by the home header, is opened as a full screen web view instead.
     */
    fun renderDashboard(data: DashboardData) {
        val items = data

        /**remove disabled widgets*/
        val disableFiltered = items.filter { it.enable == 1 }

        val arr = disableFiltered.sortedWith(DashboardItemComparator())

        if (arr.isNotEmpty()) {
            if (arr.size == 1 && arr[0].style!!.view_type.equals("web_view") ||
                (arr.size == 2 && arr[0].style!!.view_type.equals("home_header") && arr[1].style!!.view_type.equals(
                    "web_view"
                ))
            ) {
                val webItem = arr[arr.size - 1]
                if (webItem.style!!.view_type.equals("web_view")) {
                    webItem.value?.let { item ->
                        if (!item.isNullOrEmpty()) {
                            val fragment = WebViewFragment()
                            val bundle = Bundle()
                            bundle.putString("url", item[0].target_url)
                            bundle.putBoolean("fromBottom", true)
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
                            HomeActivity.openFragment(
                                (requireActivity() as HomeActivity),
                                fragment
                            )
                        }
                    }
                }
            } else {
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

                                acvComposeView.apply {
                                    post(BannerPostAction(this, 0))
                                }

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
                                    rlParent.setBackgroundColor(
                                        Color.parseColor(item.style!!.section_bg_color ?: "")
                                    )
                                } else {
                                    val background = AppConfigHolder.toColorSpec(sectionBgColorObj.app_data)
                                    acvSaleProductBackground.applyBackground(background)
                                }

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

                                cvMoreInfo.setOnClickListener(
                                    SectionClickListener(1, this, item)
                                )
                                tvHeaderLabel.text = Html.fromHtml(
                                    item.label ?: "", Html.FROM_HTML_MODE_LEGACY
                                ).toString()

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

                                var num = item.value ?: arrayListOf()
                                if (num.size > 4) {
                                    num = num.subList(0, 4)
                                }

                                rvSaleProducts.layoutManager =
                                    GridLayoutManager(requireContext(), 2)
                                rvSaleProducts.adapter = SimpleRecyclerAdapter(
                                    R.layout.layout_item_sale_product,
                                    num,
                                    SaleProductItemListener(this, rvSaleProducts)
                                )
                                rvSaleProducts.apply {
                                    post(SaleProductsPostAction(0, acvSaleProductBackground, rlParent))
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

                                if (item.value.isNullOrEmpty()) {
                                    rlParent.visibility = View.GONE
                                }

                                addSeparator()
                            }
                        }
                        "prod_4x1" -> {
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

                                cvMoreInfo.setOnClickListener(
                                    FeaturedClickListener(this, item, 0)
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
                                    FeaturedProductListener(this)
                                )
                                rvFeaturedProducts.apply {
                                    post(FeaturedPostAction(1, acv_featured_product_background, rlParent))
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
                                if (item.value.isNullOrEmpty())
                                    rlParent.visibility = View.GONE
                                addSeparator()
                            }
                        }
                        "web_view" -> {
                            if (item.enable == 1) {
                                var url = ""
                                if (!item.value.isNullOrEmpty()) {
                                    url = item.value!![0].target_url ?: ""
                                }

                                if (url.isNotEmpty()) {
                                    val frameLayout = FrameLayout(requireContext())
                                    frameLayout.layoutParams = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    frameLayout.id = View.generateViewId()

                                    val fragment = WebViewFragment()
                                    val bundle = Bundle()
                                    bundle.putString("url", url)
                                    bundle.putBoolean("is_nested_webview", true)
                                    bundle.putBoolean("show_home_header", false)
                                    bundle.putBoolean("show_free_plan", false)
                                    bundle.putBoolean("disable_webview_header", true)
                                    fragment.arguments = bundle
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
                                if (ls.size > 5) {
                                    ls = ls.subList(0, 4)
                                    rlMore.visibility = View.VISIBLE
                                }

                                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                                recyclerView.adapter =
                                    PagesAdapter(ls, PageItemListener(this))
                                if (ls.isEmpty()) {
                                    llParent.visibility = View.GONE
                                }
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
            binding.llSocialIcons.visibility = View.GONE
        } else {
            defaultData.theme!!.app_settings!!.app_social_links!!.let {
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

}
