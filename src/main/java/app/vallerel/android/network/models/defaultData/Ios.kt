/*
 * Holds per-screen ad settings across nine screens, each pairing an Int toggle with a list of that
 * screen's ad entries. Every property is nullable and defaults to 0 or an empty list when
 * constructed without an argument.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Java serialization of an instance only succeeds if every element stored in these lists is itself
 * Serializable; otherwise writing the object throws NotSerializableException.
 */
data class Ios(

    val dashboard_page_toggle: Int? = 0,
    val dashboard_page_ads: List<DashboardPageAd>? = listOf(),

    val page_lists_toggle: Int? = 0,
    val page_lists_ads: List<PageListAd>? = listOf(),

    val blog_lists_page_toggle: Int? = 0,
    val blog_lists_page_ads: List<BlogListPageAd>? = listOf(),

    val blog_categories_page_toggle: Int? = 0,
    val blog_categories_page_ads: List<BLogCategoryPageAd>? = listOf(),

    val page_or_blog_detail_page_toggle: Int? = 0,
    val page_or_blog_detail_page_ads: List<PageOrBlogDetailsPageAd>? = listOf(),

    val product_categories_page_toggle: Int? = 0,
    val product_categories_page_ads: List<ProductCategoryPageAd>? = listOf(),

    val product_list_page_toggle: Int? = 0,
    val product_lists_page_ads: List<ProductListPageAd>? = listOf(),

    val product_detail_page_toggle: Int? = 0,
    val product_detail_page_ads: List<ProductDetailPageAd>? = listOf(),

    val cart_page_toggle: Int? = 0,
    val cart_page_ads: List<CartPageAd>? = listOf()

) : Serializable
