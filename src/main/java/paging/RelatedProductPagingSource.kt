/*
 * Loads related products page by page for the Paging library and builds a display-ready PostItem
 * for each one. Each load sets paging parameters in the shared queryMap, makes sure
 * ApiData.instance exists, reads the cart products once, then fetches through safeApiCall. Each
 * item takes theme flags from defaultData, prices and stock labels from the rating helpers, and
 * cart state by matching ids against the cart list.
 */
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
import listing.ListingState

class RelatedProductPagingSource(
    private val repository: ProductDetailsRepository,
    private val apiUrl: String,
    private val queryMap : HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val stateHolder: ListingState,
) : PagingSource<Int, PostItem>() {

    /**
     * Fixed at false, so every item built here gets showAddToCart set to false.
     */
    private val showAddToCart = false

    override fun getRefreshKey(state: PagingState<Int, PostItem>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostItem> {
        return try {
            val nextPage = params.key ?: 1 // Start from page 1 if no key

            queryMap["per_page"] = 20 // Items per page
            queryMap["page"] = nextPage  // Page number

            // ApiData.instance is created here when still null, before getCartProducts is called.
            if(ApiData.instance == null){
                ApiData.instance = ApiData()
            }

            // The cart list is read once per load and reused for the in-cart match of every
            // product on this page.
            val cartMap = ApiData.getCartProducts(stateHolder.buildQueryPair().second)

            val result = safeApiCall { repository.getNewProducts(apiUrl, queryMap) }
            val wrapItems = ArrayList<PostItem>()
            when (result) {
                is ApiResult.Error -> {
                    // Network errors return ConnectionError without touching stateHolder; other
                    // errors pass null to appendProducts before returning a generic failure.
                    if(result.isNetworkError){
                        return LoadResult.Error(ConnectionError())
                    }else{
                        stateHolder.appendProducts(null)
                        return LoadResult.Error(Exception("Please try again later"))
                    }
                }
                is ApiResult.Success -> {
                    result.data.also { response ->
                        stateHolder.appendProducts(response)
                        response.forEachIndexed { index, value ->
                            val newItem = PostItem()

                            // only single item in the wrapItems associated with the product
                            newItem.title = value.name
                            // Only the first image's medium size is used; with a null or empty
                            // list imageUrl keeps its default.
                            if(value.images?.isNotEmpty() == true) {
                                newItem.imageUrl = value.images!![0].medium
                            }
                            newItem.stockQuantity = value.stock_quantity ?: 0
                            newItem.featured = value.featured
                            newItem.productType = value.type
                            newItem.variations = value.variations
                            newItem.ratingCount = value.rating_count
                            // A null average_rating, or a null setting read with !! below, throws
                            // and ends in the catch as LoadResult.Error.
                            newItem.averageRating = value.average_rating!!
                            newItem.onSale = value.on_sale
                            newItem.key = value.id.toString()
                            if(value.on_sale && defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1){
                                newItem.showDiscountBadge = true
                                // Keeps the text before the first dot, so a percentage printed as
                                // 25.0 becomes the label 25.
                                newItem.discountLabel = value.ams_product_discount_percentage.toString().split(".").get(0)
                                newItem.discountBgColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                                newItem.discountTextColor = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                            }
                            newItem.stockLabelEnabled = defaultData.theme?.app_settings?.product_settings?.show_out_of_stock_bool!!

                            // The first value from getDisplayPrices goes to regularPrice and the
                            // second to salePrice; an empty formatted string falls back to "0.0".
                            val price = formatPrice(stateHolder.buildQueryPair().second, getDisplayPrices(value, defaultData).first)
                            val actualPrice = formatPrice(stateHolder.buildQueryPair().second, getDisplayPrices(value, defaultData).second)
                            newItem.regularPrice = price.ifEmpty { "0.0" }
                            newItem.salePrice = actualPrice.ifEmpty { "0.0" }

                            // getStockStatus is called twice with the same arguments; its first
                            // value becomes the label and its second the in-stock flag.
                            newItem.stockLabel = getStockStatus(stateHolder.buildQueryPair().second, value, stateHolder.buildQueryPair().first).first!!
                            newItem.inStock = getStockStatus(stateHolder.buildQueryPair().second, value, stateHolder.buildQueryPair().first).second
                            newItem.showDiscountPercentage = defaultData.theme?.app_settings?.product_settings?.show_discount_percentage_bool!!
                            newItem.showAddToCart = showAddToCart!!
                            newItem.isImageCrop = defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_listing_page == 1
                            newItem.imageShape = defaultData.theme?.app_settings?.product_settings?.image_shape_on_listing_page.toString()
                            newItem.aspectRatio = defaultData.theme?.app_settings?.product_settings?.image_ratio_on_listing_page.toString()

                            // indexOfFirst gives -1 when no cart entry has this product's id,
                            // leaving inCart false; otherwise the cart quantity is copied as an
                            // Int.
                            val cartIndex = cartMap.indexOfFirst { it.id== value.id }
                            newItem.inCart = (cartIndex >=0)
                            if (cartIndex >=0){
                                newItem.quantity =cartMap[cartIndex].quantity.toInt()
                            }

                            wrapItems.add(newItem)
                        }
                    }
                }
            }


            // Check if there are more pages
            val isEndReached = result.data.isEmpty() || (result.data.size < 20)

            // The Error branch has already returned, so result.data here is the Success list;
            // fewer than 20 items, for example 12 on page 4, sets nextKey to null, while page 4
            // gives prevKey 3.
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
