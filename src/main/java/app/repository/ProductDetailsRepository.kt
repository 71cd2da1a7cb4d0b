/*
 * Loads product details, reviews, new products and variations, each call taking its URL plus
 * headers from argument-free getHeaders; results pass back unchanged and nothing is cached.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils
import java.util.HashMap

class ProductDetailsRepository(
    val api: ApiRepository
) : ApiUtils() {

    suspend fun getProductDetails(url: String) =
        api.getProductDetails(
            url = url,
            headers = getHeaders()
        )

    /**
     * The body map is handed to the API as its query argument, not as a request body.
     */
    suspend fun getProductReviews(
        url: String,
        body: HashMap<String, Any>
    ) = api.getProductReviews(
        url = url,
        headers = getHeaders(),
        query = body
    )

    suspend fun getNewProducts(
        url: String,
        queryMap: HashMap<String, Any>
    ) = api.getNewProducts(
        url = url,
        headers = getHeaders(),
        queryMap = queryMap
    )

    suspend fun getProductVariations(url: String) =
        api.getProductVariations(
            url = url,
            headers = getHeaders()
        )
}
