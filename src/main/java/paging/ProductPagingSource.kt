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
import utils.formatPriceWithSettings
import utils.getDisplayPrices
import utils.getStockStatus
import viewmodel.ListingState

class ProductPagingSource(
    private val repository: ProductListRepository,
    private val apiUrl: String,
    private val queryMap: HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val listingView: ListingState,
    private val addToCartEnabled: Boolean
) : PagingSource<Int, PostItem>() {

    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int? {
        return 1 // always start from page 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            val currentPage = params.key ?: 1
            queryMap["per_page"] = 20
            queryMap["page"] = currentPage

            val cartMap = ApiData.getCartProducts(listingView.getSessionInfo().second)
            val result = repository.getNewProducts(apiUrl, queryMap)

            when (result) {
                is ApiResult.Success -> {
                    val posts = result.data

                    val list = ArrayList<PostItem>()
                    val holder = ArrayList<PostItem>()
                    
                    for (j in posts.indices) {
                        val post = posts[j]
                        val item = PostItem()
                        item.setItemTitle(post.name)
                        if (!post.images.isNullOrEmpty())
                            item.setImageUrl(post.images?.get(0)?.medium)

                        item.setPosition(post.stock_quantity ?: -1)

                        if (post.stock_status == "outofstock") {
                            item.setPosition(0)
                        }
                        // decoded currency symbol is not kept
                        Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

                        item.featuredFlag = post.featured
                        item.thumbnail = post.type
                        item.variationList = post.variations
                        item.viewCount = post.rating_count
                        item.summary = post.average_rating!!
                        item.setShowDivider(post.on_sale)
                        item.setItemCategory(post.id.toString())

                        item.setSelected(defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1)


                        post.images?.forEach { image ->
                            item.getExtras().add(image.medium)
                        }
                        if (post.on_sale) {
                            if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
                                item.markLoaded()
                                item.setLabel(
                                    post.ams_product_discount_percentage.toInt().toString()
                                )
                                val bgObject =
                                    defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object
                                if (bgObject == null) {
                                    item.setSortKey(
                                        defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                    )
                                    item.setFilterKey(
                                        defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                                    )
                                } else {
                                    if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.isEmpty()!!) {
                                        item.setSortKey(
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                        )
                                        item.setFilterKey(
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                                        )
                                    } else {
                                        item.setSortKey(
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors?.get(0)?.hex!!
                                        )
                                        item.setFilterKey(
                                            defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour_object?.app_data?.colors?.get(0)?.hex!!
                                        )
                                    }
                                }
                            }
                        }


                        item.setGridIndex(
                            defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!
                        )

                        item.itemSource = (getDisplayPrices(post, defaultData).first).replace(
                            Html.fromHtml(
                                defaultData.currency_symbol ?: "",
                                Html.FROM_HTML_MODE_COMPACT
                            ).toString(), ""
                        )

                        item.setAuthor(
                            (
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
                        )
                        val priceInfo = getDisplayPrices(post, defaultData)
                        val priceWithoutSymbol = ApiData.getSettingsData(listingView.getSessionInfo().second)!!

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


                        if (minPrice.isEmpty()) {
                            item.badgeText = "0.0"
                        } else {
                            item.badgeText = minPrice
                        }
                        if (maxPrice.isEmpty()) {
                            item.setMaxPriceText("0.0")
                        } else {
                            item.setMaxPriceText(maxPrice)
                        }
                        item.stockText = getStockStatus(listingView.getSessionInfo().second, post, listingView.getSessionInfo().first).first!!
                        item.setPinned(getStockStatus(listingView.getSessionInfo().second, post, listingView.getSessionInfo().first).second)
                        item.setShowImage(defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!)
                        item.setLoading(addToCartEnabled)
                        item.setVisible(defaultData.theme?.app_settings?.product_settings?.show_add_to_cart_on_listing_page == 1)

                        item.setCardStyle(defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1)
                        item.setAspectRatio(defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString())
                        item.setImageRatio(
                            defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString()
                        )

                        var index = -1
                        for (i in cartMap.indices) {
                            if (cartMap[i].id == post.id) {
                                index = i
                                break
                            }
                        }
                        item.setFeatured(index >= 0)
                        if (index >= 0) {
                            item.setColumnSpanValue(Integer.parseInt(cartMap[index].quantity))
                        } else {
                            item.setColumnSpanValue(0)
                        }
                        holder.add(item)
                    }

                    listingView.setEndReached(posts.isEmpty())
                    listingView.setItems(posts)
                    list.addAll(holder)
                    listingView.setProducts(list)

                    LoadResult.Page(
                        data = list,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (posts.isNotEmpty() && posts.size >= 20) currentPage + 1 else null
                    )
                }

                is ApiResult.Error -> {
                    listingView.setEndReached(true)
                    val throwable = if (result.isNetworkError) ConnectionError() else {
                        Exception("Please try again later")
                    }
                    LoadResult.Error(throwable)
                }
            }
        } catch (e: Exception) {
            listingView.setEndReached(true)
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
