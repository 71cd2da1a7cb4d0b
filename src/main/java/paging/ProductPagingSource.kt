/*
 * Loads pages of products for a paged list and turns each raw post into a PostItem, filling its
 * display fields from the theme settings in defaultData, from prices, from stock status and from
 * the current cart. Each load writes the paging parameters into the shared queryMap, fetches the
 * cart and then one product page, and maps every post. It then notifies listingView and returns a
 * Page. A failed result and any thrown exception both call onLoadFinished(true) and end as
 * LoadResult.Error.
 */
package paging

import android.text.Html
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.catalog.list.PostItem
import errors.ConnectionError
import app.repository.ProductListRepository
import app.ui.core.ApiResult
import app.rating.formatPriceWithSettings
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import listing.ListingState

/**
 * queryMap is changed in place by every load, so the caller's map keeps the last page and per_page
 * values written here.
 */
class ProductPagingSource(
    private val repository: ProductListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val listingView: ListingState,
    private val addToCartEnabled: Boolean
) : PagingSource<Int, PostItem>() {

    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int? {
        // The PagingState anchor is ignored, so a refresh always reloads from the first page
        // rather than near the visible position.
        return 1 // always start from page 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            // The initial load arrives with a null key, so it is treated as page 1.
            val currentPage = params.key ?: 1
            // The page size of 20 must stay equal to the 20 used in the nextKey check below, or
            // paging stops early or runs one empty page too long.
            queryMap["per_page"] = 20
            queryMap["page"] = currentPage

            // The cart is read before the products so that each mapped item can be marked with
            // inCart and quantity.
            val cartMap = ApiData.getCartProducts(listingView.buildQueryPair().second)
            val result = repository.getNewProducts(apiUrl, queryMap)

            when (result) {
                is ApiResult.Success -> {
                    val posts = result.data

                    val list = ArrayList<PostItem>()
                    val holder = ArrayList<PostItem>()
                    
                    for (j in posts.indices) {
                        val post = posts[j]
                        val item = PostItem()
                        item.title = post.name
                        if (!post.images.isNullOrEmpty())
                            item.imageUrl = post.images?.get(0)?.medium

                        // A missing stock quantity becomes -1, and an "outofstock" status then
                        // overrides it to 0.
                        item.stockQuantity = post.stock_quantity ?: -1

                        if (post.stock_status == "outofstock") {
                            item.stockQuantity = 0
                        }
                        // decoded currency symbol is not kept
                        Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

                        item.featured = post.featured
                        item.productType = post.type
                        item.variations = post.variations
                        item.ratingCount = post.rating_count
                        // A null average_rating throws here, and the outer catch turns that into
                        // an error for the whole page.
                        item.averageRating = post.average_rating!!
                        item.onSale = post.on_sale
                        item.key = post.id.toString()

                        // Only a setting equal to 1 enables the web view interface; a null
                        // anywhere in the chain gives false.
                        item.webViewInterface = defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1


                        post.images?.forEach { image ->
                            item.images.add(image.medium)
                        }
                        if (post.on_sale) {
                            // The badge is set up only for on-sale posts whose
                            // enable_discount_badge is 1; a null settings chain throws through the
                            // !! operator.
                            if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                                item.showDiscountBadge = true
                                item.discountLabel = post.ams_product_discount_percentage.toInt().toString()
                                val bgObject =
                                    defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object
                                // The plain colour strings are used when the colour object is
                                // missing or its colors list is empty; otherwise the first hex of
                                // the background object and the first hex of the text colour
                                // object are used.
                                if (bgObject == null) {
                                    item.discountBgColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                    item.discountTextColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                                } else {
                                    if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.isEmpty()!!) {
                                        item.discountBgColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                        item.discountTextColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                                    } else {
                                        item.discountBgColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.get(0)?.hex!!
                                        item.discountTextColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour_object?.app_data?.colors?.get(0)?.hex!!
                                    }
                                }
                            }
                        }


                        item.stockLabelEnabled = defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!

                        // regularPrice and salePrice are the first and second display prices with
                        // the decoded currency symbol removed, so "$12" with symbol "$" becomes
                        // "12".
                        item.regularPrice = (getDisplayPrices(post, defaultData).first).replace(
                            Html.fromHtml(
                                defaultData.currency_symbol ?: "",
                                Html.FROM_HTML_MODE_COMPACT
                            ).toString(), ""
                        )

                        item.salePrice = (
                                getDisplayPrices(
                                    post,
                                    defaultData
                                ).second
                                ).replace(
                                Html.fromHtml(
                                    defaultData.currency_symbol ?: "",
                                    Html.FROM_HTML_MODE_COMPACT
                                ).toString(), ""
                            )
                        // The first price is formatted as the minimum and the second as the
                        // maximum, both with the decoded symbol passed in.
                        val priceInfo = getDisplayPrices(post, defaultData)
                        // The settings are fetched again for every post, and a null result throws,
                        // which fails the page.
                        val priceWithoutSymbol = ApiData.getSettingsData(listingView.buildQueryPair().second)!!

                        val minPrice = formatPriceWithSettings(
                            priceInfo.first,
                            priceWithoutSymbol, Html.fromHtml(
                                defaultData.currency_symbol ?: "",
                                Html.FROM_HTML_MODE_COMPACT
                            ).toString()
                        )
                        val maxPrice = formatPriceWithSettings(
                            priceInfo.second,
                            priceWithoutSymbol, Html.fromHtml(
                                defaultData.currency_symbol ?: "",
                                Html.FROM_HTML_MODE_COMPACT
                            ).toString()
                        )


                        // An empty formatted price falls back to the text "0.0", so the item never
                        // shows a blank price.
                        if (minPrice.isEmpty()) {
                            item.priceText = "0.0"
                        } else {
                            item.priceText = minPrice
                        }
                        if (maxPrice.isEmpty()) {
                            item.maxPriceText = "0.0"
                        } else {
                            item.maxPriceText = maxPrice
                        }
                        // The label comes from the first part of getStockStatus and inStock from
                        // its second part; both calls pass the query pair's second element first
                        // and its first element last.
                        item.stockLabel = getStockStatus(listingView.buildQueryPair().second, post, listingView.buildQueryPair().first).first!!
                        item.inStock = getStockStatus(listingView.buildQueryPair().second, post, listingView.buildQueryPair().first).second
                        item.showDiscountPercentage = defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!
                        item.addToCartEnabled = addToCartEnabled
                        item.showAddToCart = defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1

                        item.isImageCrop = defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1
                        item.imageShape = defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString()
                        item.aspectRatio = defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString()

                        // A linear search finds the first cart entry whose id matches the post id,
                        // and it stops at that entry.
                        var index = -1
                        for (i in cartMap.indices) {
                            if (cartMap[i].id == post.id) {
                                index = i
                                break
                            }
                        }
                        item.inCart = index >= 0
                        if (index >= 0) {
                            // The cart quantity is a string, so a value that is not a number
                            // throws NumberFormatException, which the outer catch handles.
                            item.quantity = Integer.parseInt(cartMap[index].quantity)
                        } else {
                            item.quantity = 0
                        }
                        holder.add(item)
                    }

                    // The listener gets the raw posts, not the mapped items; an empty page reports
                    // true to onLoadFinished.
                    listingView.onLoadFinished(posts.isEmpty())
                    listingView.appendProducts(posts)
                    // The same list is handed to onCartItemsUpdated and returned as the page data.
                    list.addAll(holder)
                    listingView.onCartItemsUpdated(list)

                    // For example, page 3 with 20 posts gives a nextKey of 4, while 13 posts gives
                    // null and ends the paging; page 1 has no previous key.
                    LoadResult.Page(
                        data = list,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (posts.isNotEmpty() && posts.size >= 20) currentPage + 1 else null
                    )
                }

                is ApiResult.Error -> {
                    // A network failure becomes ConnectionError; every other failure becomes a
                    // generic exception with a retry message.
                    listingView.onLoadFinished(true)
                    val throwable = if (result.isNetworkError) ConnectionError() else {
                        Exception("Please try again later")
                    }
                    LoadResult.Error(throwable)
                }
            }
        } catch (e: Exception) {
            // Anything thrown above ends here, including failures from the !! operators and from
            // parseInt, and it is returned as a load error instead of crashing the pager.
            listingView.onLoadFinished(true)
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
