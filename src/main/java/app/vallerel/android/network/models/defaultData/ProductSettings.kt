/*
 * Holds product listing, detail page, gallery, discount badge and cart badge display settings as
 * one value object with defaults. Flags are nullable Int fields whose defaults are 1 or 0, and
 * colours are hex strings such as "#f34949". The class declares no methods, so callers read the
 * fields directly.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Implementing Serializable lets the object be written with Java serialization, which fails at
 * runtime if a non-null discount_bg_color_object field is not itself Serializable. Defaults apply
 * only to omitted arguments, so an explicit null stays null.
 */
data class ProductSettings(
    val show_related_products_bool: Int? = 1,
    val show_discount_percentage_bool: Int? = 0,
    val show_additional_information_bool: Int? = 1,
    val show_product_filter_and_sorting_bool: Int? = 1,
    val show_out_of_stock_bool: Int? = 1,
    val show_product_search_bool: Int? = 1,

    val enable_web_view_interface_bool: Int? = 0,
    val fit_image_horizontally: Int? = 1,
    val product_view_style: String? = "",

    val enable_discount_badge: Int? = 1,
    val discount_badge_bg_colour: String? = "#f34949",
    val discount_badge_bg_colour_object: discount_bg_color_object? = null,
    val discount_badge_text_colour: String? = "#ffffff",
    val discount_badge_text_colour_object: discount_bg_color_object? = null,


    val enable_cart_badge: Int? = 1,
    val cart_badge_counter_bg_colour: String? = "#f34949",
    val cart_badge_counter_text_colour: String? = "#ffffff",

    val show_sort_on_listing_page: Int? = 1,
    val show_filter_on_listing_page: Int? = 1,
    val show_add_to_cart_on_listing_page: Int? = 1,
    val show_center_crop_images_on_listing_page: Int? = 1,
    val image_shape_on_listing_page: String = "",
    val image_ratio_on_listing_page: String = "",
    val show_images_in_gallery: Int? = 1,
    val show_images_as_thumbnails_in_gallery: Int? = 1,
    var image_ratio_on_detail_page: String? = "",
    val filter_related_products_by_on_detail_page: String? = "default",
    val show_additional_information_as_list_on_detail_page: Int? = 0,
    val show_center_crop_images_on_detail_page: Int? = 0,

    ) : Serializable
