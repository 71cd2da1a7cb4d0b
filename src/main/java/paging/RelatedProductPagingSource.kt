package paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.catalog.list.PostItem
import app.rating.formatPrice
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import app.repository.ProductDetailsRepository
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import errors.ConnectionError
import app.ui.core.ApiResult
import app.ui.core.safeApiCall
import state.ListingState

class RelatedProductPagingSource(
    private val repository: ProductDetailsRepository,
    private val apiUrl: String,
    private val queryMap : HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val stateHolder: ListingState,
) : PagingSource<Int, PostItem>() {

    private val showAddToCart = false

    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            val nextPage = params.key ?: 1 // Start from page 1 if no key

            queryMap["per_page"] = 20 // Items per page
            queryMap["page"] = nextPage  // Page number

            if(ApiData.instance == null){
                ApiData.instance = ApiData()
            }

            val cartMap = ApiData.getCartProducts(stateHolder.current().second)

            val result = safeApiCall { repository.getNewProducts(apiUrl, queryMap) }
            val wrapItems = ArrayList<PostItem>()
            when (result) {
                is ApiResult.Error -> {
                    if(result.isNetworkError){
                        return LoadResult.Error(ConnectionError())
                    }else{
                        stateHolder.setItems(null)
                        return LoadResult.Error(Exception("Please try again later"))
                    }
                }
                is ApiResult.Success -> {
                    result.data.also { response ->
                        stateHolder.setItems(response)
                        response.forEachIndexed { index, value ->
                            val newItem = PostItem()

                            // only single item in the wrapItems associated with the product
                            newItem.itemTitle = value.name
                            if(value.images?.isNotEmpty() == true) {
                                newItem.imageUrl = value.images!![0].medium
                            }
                            newItem.position = value.stock_quantity ?: 0
                            newItem.currencySymbol = defaultData.currency_symbol
                            newItem.featured = value.featured
                            newItem.thumbnail = value.type
                            newItem.tagIds = value.variations
                            newItem.viewCount = value.rating_count
                            newItem.summary = value.average_rating!!
                            newItem.showDivider = value.on_sale
                            newItem.itemImageAlt = value.id.toString()
                            if(value.on_sale && defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1){
                                newItem.loaded = true
                                newItem.label = value.ams_product_discount_percentage.toString().split(".").get(0)
                                newItem.sortKey = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                newItem.filterKey = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                            }
                            newItem.gridIndex = defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!

                            val price = formatPrice(stateHolder.current().second, getDisplayPrices(value, defaultData).first)
                            val actualPrice = formatPrice(stateHolder.current().second, getDisplayPrices(value, defaultData).second)
                            newItem.itemLink = price.ifEmpty { "0.0" }
                            newItem.itemCategory = actualPrice.ifEmpty { "0.0" }

                            newItem.badgeText = getStockStatus(stateHolder.current().second, value, stateHolder.current().first).first!!
                            newItem.pinned = getStockStatus(stateHolder.current().second, value, stateHolder.current().first).second
                            newItem.spanCount = defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!
                            newItem.loading = showAddToCart!!
                            newItem.visible = defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1
                            newItem.cardStyle = defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString()
                            newItem.aspectRatio = defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString()

                            val cartIndex = cartMap.indexOfFirst { it.id== value.id }
                            newItem.hidden = (cartIndex >=0)
                            if (cartIndex >=0){
                                newItem.columnSpan =cartMap[cartIndex].quantity.toInt()
                            }

                            wrapItems.add(newItem)
                        }
                    }
                }
            }


            // Check if there are more pages
            val isEndReached = result.data.isEmpty() || (result.data.size < 20)

            LoadResult.Page(
                data = wrapItems,
                prevKey = if (nextPage == 1) null else nextPage - 1,
                nextKey = if (isEndReached) null else nextPage + 1
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
