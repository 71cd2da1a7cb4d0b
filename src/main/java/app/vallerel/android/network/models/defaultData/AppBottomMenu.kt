/*
 * Carries bottom menu settings; with no arguments, enable_bottom_menu is 1, status 0, and a
 * default style.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class AppBottomMenu(
    val bottom_menu_status:Int = 0,
    val enable_bottom_menu:Int = 1,
    val bottom_menu_style: BottomMenuStyle? = BottomMenuStyle(),
    val bottom_menu_items:ArrayList<BottomMenuItems>? = null
) : Serializable
