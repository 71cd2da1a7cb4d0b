/*
 * Serializable menu configuration in which every property is nullable and has a default, so
 * instances can be built from partially filled data.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * The three custom_menu_* fields default to fresh empty objects and the two type strings default
 * to empty; the lists, statuses, settings and enable_menu default to null, so readers must
 * null-check them.
 */
data class Menu(
    val custom_menu_blogs: CustomMenuBlogs? = CustomMenuBlogs(),
    val custom_menu_categories: CustomMenuCategories? = CustomMenuCategories(),
    val custom_menu_pages: CustomMenuPages? = CustomMenuPages(),
    val default_menus: List<Any>? = null,
    val default_secondary_menu: List<Any>? = null,
    val menu_type: String? = "",
    val secondary_menu_type: String? = "",
    val custom_pro_menus: ArrayList<CustomProMenus>? = null,
    val primary_menu_status: Int? = null,
    val secondary_menu_status: Int? = null,
    val primary_menu: List<CustomProMenus>? = null,
    val secondary_menu: List<CustomProMenus>? = null,
    val settings: NewMenuSettings? = null,
    val enable_menu: Int?  = null,
    ) : Serializable
