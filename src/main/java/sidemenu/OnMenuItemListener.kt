/*
 * Defines the callbacks for clicking or toggling a side menu item.
 */
package sidemenu

import gradientmodel.SideMenuItem

interface OnMenuItemListener {
    fun onItemClick(item: SideMenuItem)
    fun onItemToggle(item: SideMenuItem)
}
