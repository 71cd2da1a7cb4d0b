package app.api

import app.vallerel.android.network.models.adminLogout.EmptyClass
import app.vallerel.android.network.models.asyncDashboard.DashboardData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.authCookies.AuthCookiesData
import app.vallerel.android.network.models.blogCategories.BlogCategories
import app.vallerel.android.network.models.cart.CouponModelElement
import app.vallerel.android.network.models.changePassword.ChangePasswordData
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.countries.CountryData
import app.vallerel.android.network.models.customApi.pages.CustomPageList
import app.vallerel.android.network.models.customApi.webview.CustomApiWebview
import app.vallerel.android.network.models.customMenu.CustomMenu
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.filterSort.FilterResponse
import app.vallerel.android.network.models.forgotPassword.ForgotPasswordData
import app.vallerel.android.network.models.initData.InitData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.login.VerifyUserData
import app.vallerel.android.network.models.order.CreateOrderResponse
import app.vallerel.android.network.models.order.GetOrderDetails
import app.vallerel.android.network.models.pageDetailResponse.PageDetailResponse
import app.vallerel.android.network.models.pagesData.PagesData
import app.vallerel.android.network.models.payments.PaymentMethodResponse
import app.vallerel.android.network.models.postDetailResponse.PostDetailResponse
import app.vallerel.android.network.models.postDetailResponse.PostDetailResponseItem
import app.vallerel.android.network.models.postsData.PostsDataItem
import app.vallerel.android.network.models.productCategory.ProductCategoryResponse
import app.vallerel.android.network.models.reviewRating.ReviewRatingData
import app.vallerel.android.network.models.reviews.ReviewData
import app.vallerel.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.vallerel.android.network.models.rewards.RewardDiscountModel
import app.vallerel.android.network.models.rewards.RewardsData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.shipping.ShippingMethodModel
import app.vallerel.android.network.models.shipping.ShippingMethodResponse
import app.vallerel.android.network.models.submitReview.SubmitReviewData
import app.vallerel.android.network.models.userProfile.UserProfileData
import app.vallerel.android.network.models.variations.VariationsData
import app.vallerel.android.network.response.AllAppsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The store's REST API, as the repositories call it (Retrofit). Every store route is a full URL taken from the
 * default data's api_version_info (see ApiConfig); the headers come from ApiUtils.getHeaders.
 */
interface ApiRepository {

    // start

    @GET
    suspend fun getInitData(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): InitData

    @GET
    suspend fun getDefaultData(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): DefaultData

    @GET
    suspend fun getAppSettings(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): SettingsData

    @GET
    suspend fun getAsyncDashboard(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): DashboardData

    /**
     * Retrofit appends menu_key to whatever query the url already carries.
     */
    @GET
    suspend fun fetchMenuData(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Query("menu_key") menuKey: String
    ): CustomMenu

    // products

    @GET
    suspend fun getAllCategories(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): List<ProductCategoryResponse>

    /** A page of products (search-products / products with their filters, or ?include=ids). */
    @GET
    suspend fun getNewProducts(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>
    ): ArrayList<Value>

    @GET
    suspend fun getFilterList(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): List<FilterResponse>

    /**
     * One product, decoded into the same Value model the dashboard lists use.
     */
    @GET
    suspend fun getProductDetails(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): Value

    @GET
    suspend fun getProductVariations(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): VariationsData

    /**
     * Retrofit sends each query value as its toString.
     */
    @GET
    suspend fun getProductReviews(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): ReviewData

    /**
     * Query values must be Int here. The parameter order differs from the other calls, but
     * Retrofit binds each by its annotation.
     */
    @GET
    suspend fun getReviewRating(
        @Url url: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Int>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): ReviewRatingData

    /**
     * The map goes out as the request body, serialized by the configured converter.
     */
    @POST
    suspend fun submitReview(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): SubmitReviewData

    // cart, coupons, rewards

    @GET
    suspend fun getCountries(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): CountryData

    /**
     * Coupons come back as a bare list, not inside a wrapper object.
     */
    @GET
    suspend fun getCoupon(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): List<CouponModelElement>

    @GET
    suspend fun getRewardsAndPoints(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): RewardsData

    /**
     * This is a POST although it only returns data, because the request model travels in the body.
     */
    @POST
    suspend fun getEffectiveDiscount(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: EffectiveRewardsDiscountModel
    ): List<RewardDiscountModel>

    // checkout and orders

    @GET
    suspend fun getCheckoutFields(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): CheckoutFieldData

    @POST
    suspend fun getShippingMethods(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: ShippingMethodModel?
    ): List<ShippingMethodResponse>

    /**
     * A bare list of the payment methods the store offers.
     */
    @GET
    suspend fun getPaymentMethods(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): List<PaymentMethodResponse>

    /**
     * Order fields go as a free-form map. The reply uses the same model as the items of getOrders.
     */
    @POST
    suspend fun createOrder(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): CreateOrderResponse

    /**
     * Returned as a raw JsonElement, so the caller decides how to read it.
     */
    @POST
    suspend fun getOrderDetails(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: GetOrderDetails
    ): com.google.gson.JsonElement

    /** A page of the user's orders. */
    @GET
    suspend fun getOrders(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): List<CreateOrderResponse>

    // account

    @POST
    suspend fun login(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, String>
    ): LoginData

    /**
     * Registration answers with the same LoginData as login.
     */
    @POST
    suspend fun registerUser(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): LoginData

    @POST
    suspend fun verifyUser(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, String>
    ): VerifyUserData

    /**
     * Form-encoded, not JSON: each map entry becomes one URL-encoded field. The reply is read as
     * ForgotPasswordData whichever form was posted.
     */
    @FormUrlEncoded
    @POST
    suspend fun postForm(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @FieldMap fields: Map<String, String>
    ): ForgotPasswordData

    @GET
    suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): UserProfileData

    /** Saves profile, billing or shipping fields of the logged-in user. */
    @PUT
    suspend fun updateUserProfile(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): UserProfileData

    @POST
    suspend fun changePassword(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): ChangePasswordData

    /** Deletes the logged-in user's account. */
    @POST
    suspend fun deleteUser(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body body: Map<String, String>
    ): UserProfileData

    @GET
    suspend fun getUserAuthCookies(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): AuthCookiesData

    // blog, pages, custom posts

    @GET
    suspend fun fetchPosts(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any?>
    ): List<PostsDataItem>

    /** Posts with their full content (one post by id, or the related posts of one). */
    @GET
    suspend fun getPostDetails(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any?>
    ): PostDetailResponse

    @GET
    suspend fun getBlogCategories(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): BlogCategories

    /**
     * One page of the store's pages; the paging values come in the query map.
     */
    @GET
    suspend fun getPaginatedPages(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): PagesData

    /**
     * Query values must be strings here.
     */
    @GET
    suspend fun getPageDetails(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap query: Map<String, String>
    ): PageDetailResponse

    /**
     * Decoded as one PostDetailResponseItem, not a list.
     */
    @GET
    suspend fun getCustomApiData(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): PostDetailResponseItem

    /** A custom post opened in the in-app browser. */
    @GET
    suspend fun getCustomApiWebview(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): CustomApiWebview

    @GET
    suspend fun getCustomPageList(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): CustomPageList

    /**
     * Custom search replies with the same PostsDataItem list as fetchPosts.
     */
    @GET
    suspend fun fetchCustomSearchData(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>
    ): List<PostsDataItem>

    // builder portal (relative to ApiConfig.adminApiUrl)

    @POST("apps")
    suspend fun fetchApps(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<AllAppsResponse>

    /**
     * A relative path, so it resolves against the Retrofit base URL rather than a store route.
     * Unlike fetchApps, which returns Response and leaves status checks to the caller, this call
     * throws on a non-2xx reply.
     */
    @GET("logout")
    suspend fun logout(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): EmptyClass
}
