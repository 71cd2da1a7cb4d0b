/*
 * Groups per-endpoint settings into one immutable value, with one property per remote API
 * operation, each typed by its own class and defaulting to a freshly constructed instance of that
 * class. Calling the constructor with no arguments therefore yields a complete object, and a
 * caller can override any subset by named argument. Because it is a data class, equality, hashing,
 * toString and copy are generated from every constructor property, so two instances compare equal
 * only when all endpoint entries are equal. Implementing java.io.Serializable lets the object take
 * part in Java serialization, but that succeeds only if each property's own type is serializable
 * too.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Most properties are non-null, so Kotlin callers can read them without null checks; a smaller
 * set, including the debug connectivity entries, get-defaults, product variations and attributes,
 * shipping zone locations and methods, cancel order, delete user and attributes-and-terms, are
 * declared nullable and may be set to null even though their defaults are not. To change a single
 * entry, use copy with one named argument, for example info.copy(api_ams_wc_get_coupon =
 * ApiAmsWcGetCoupon()), which keeps every other property from info unchanged. Adding a property
 * here also adds it to the generated equals, hashCode, toString and componentN functions, since
 * each is derived from the constructor parameter list.
 */
data class ApiVersionInfo(

    val api_ams_wc_login: ApiAmsWcLogin = ApiAmsWcLogin(),
    val api_ams_wc_register: ApiAmsWcRegister = ApiAmsWcRegister(),

    val api_debug_woocommerce_connectivity: ApiDebugWoocommerceConnectivity? = ApiDebugWoocommerceConnectivity(),
    val api_debug_wordpress_connectivity: ApiDebugWordpressConnectivity? = ApiDebugWordpressConnectivity(),
    val api_ams_wc_get_defaults: ApiAmsWcGetDefaults? = ApiAmsWcGetDefaults(),
    val api_ams_wc_get_all_settings: ApiAmsWcGetAllSettings = ApiAmsWcGetAllSettings(),
    val api_ams_wc_get_async_dashboard: ApiAmsWcGetAsyncDashboard = ApiAmsWcGetAsyncDashboard(),
    val api_ams_wc_post_send_password_reset_link: ApiAmsWcPostSendPasswordResetLink = ApiAmsWcPostSendPasswordResetLink(),

    val api_ams_wc_get_products: ApiAmsWcGetProducts = ApiAmsWcGetProducts(),
    val api_ams_wc_get_search_products: ApiAmsWcGetSearchProducts = ApiAmsWcGetSearchProducts(),
    val api_ams_wc_get_product_details: ApiAmsWcGetProductDetails = ApiAmsWcGetProductDetails(),
    val api_ams_wc_get_product_variations: ApiAmsWcGetProductVariations? = ApiAmsWcGetProductVariations(),
    val api_ams_wc_get_product_variation_details: ApiAmsWcGetProductVariationDetails? = ApiAmsWcGetProductVariationDetails(),
    val api_ams_wc_get_product_attributes: ApiAmsWcGetProductAttributes? = ApiAmsWcGetProductAttributes(),
    val api_ams_wc_get_product_attribute_terms: ApiAmsWcGetProductAttributeTerms? = ApiAmsWcGetProductAttributeTerms(),
    val api_ams_wc_get_product_reviews: ApiAmsWcGetProductReviews = ApiAmsWcGetProductReviews(),
    val api_ams_wc_post_product_reviews: ApiAmsWcPostProductReviews = ApiAmsWcPostProductReviews(),
    val api_ams_wc_get_product_reviews_star_ratings: ApiAmsWcGetProductReviewsStarRatings = ApiAmsWcGetProductReviewsStarRatings(),

    val api_ams_wc_get_countries: ApiAmsWcGetCountries = ApiAmsWcGetCountries(),
    val api_ams_wc_get_payment_gateways: ApiAmsWcGetPaymentGateways = ApiAmsWcGetPaymentGateways(),
    val api_ams_wc_get_all_shipping_methods: ApiAmsWcGetAllShippingMethods? = ApiAmsWcGetAllShippingMethods(),
    val api_ams_wc_post_shipping_zone_locations: ApiAmsWcPostShippingZoneLocations? = ApiAmsWcPostShippingZoneLocations(),
    val api_ams_wc_post_shipping_zone_methods: ApiAmsWcPostShippingZoneMethods? = ApiAmsWcPostShippingZoneMethods(),
    val api_ams_wc_get_applicable_shipping_method: ApiAmsWcGetApplicableShippingMethod = ApiAmsWcGetApplicableShippingMethod(),
    val api_ams_wc_post_verify_cart_items: ApiAmsWcPostVerifyCartItems = ApiAmsWcPostVerifyCartItems(),

    val api_ams_wc_get_order_details: ApiAmsWcGetoOrderDetails = ApiAmsWcGetoOrderDetails(),
    val api_ams_wc_post_create_guest_order: ApiAmsWcPostCreateGuestOrder = ApiAmsWcPostCreateGuestOrder(),
    val api_ams_wc_post_create_order: ApiAmsWcPostCreateOrder = ApiAmsWcPostCreateOrder(),
    val api_ams_wc_get_orders: ApiAmsWcGetOrders = ApiAmsWcGetOrders(),
    val api_ams_wc_get_order_payment_url: ApiAmsWcGetOrderPaymentUrl = ApiAmsWcGetOrderPaymentUrl(),

    val api_ams_wc_get_coupon: ApiAmsWcGetCoupon = ApiAmsWcGetCoupon(),

    val api_ams_wc_get_menu: ApiAmsWcGetMenu = ApiAmsWcGetMenu(),
    val api_ams_wc_get_all_categories: ApiAmsWcGetAllCategories = ApiAmsWcGetAllCategories(),

    val api_ams_wc_get_blogs: ApiAmsWcGetBlogs = ApiAmsWcGetBlogs(),
    val api_ams_wc_get_pages: ApiAmsWcGetPages = ApiAmsWcGetPages(),
    val api_ams_wc_get_all_blog_categories: ApiAmsWcGetAllBlogCategories = ApiAmsWcGetAllBlogCategories(),

    val api_ams_wc_get_pr_settings: ApiAmsWcGetPrSettings = ApiAmsWcGetPrSettings(),
    val api_ams_wc_get_pr_effective_discount: ApiAmsWcGetPrEffectiveDiscount = ApiAmsWcGetPrEffectiveDiscount(),

    val api_ams_wc_get_custom_posts: ApiAmsWcGetCustomPosts = ApiAmsWcGetCustomPosts(),
    val api_ams_wc_get_custom_post_details: ApiAmsWcGetCustomPostDetails = ApiAmsWcGetCustomPostDetails(),

    val api_ams_wc_verify_user: ApiAmsWcVerifyUser = ApiAmsWcVerifyUser(),
    val api_ams_wc_get_user_profile: ApiAmsWcGetUserProfile = ApiAmsWcGetUserProfile(),
    val api_ams_wc_get_user_auth_cookies: ApiAmsWcGetUserAuthCookies = ApiAmsWcGetUserAuthCookies(),
    val api_ams_wc_post_user_profile_change_password: ApiAmsWcPostUserProfileChangePassword = ApiAmsWcPostUserProfileChangePassword(),
    val api_ams_wc_get_logout: ApiAmsWcGetLogout = ApiAmsWcGetLogout(),

    val api_ams_wc_get_shipping_zones: ApiAmsWcGetShippingZones = ApiAmsWcGetShippingZones(),
    val api_ams_wc_post_cancel_order: ApiAmsWcPostCancelOrder? = ApiAmsWcPostCancelOrder(),
    val api_ams_wc_get_checkout_fields: ApiAmsWcGetCheckoutFields = ApiAmsWcGetCheckoutFields(),
    val api_ams_wc_delete_user: ApiAmsWcDeleteUser? = ApiAmsWcDeleteUser(),
    val api_ams_wc_get_product_attributes_and_terms: ApiAmsWcGetProductAttributesAndTerms? = ApiAmsWcGetProductAttributesAndTerms(),

    ) : Serializable
