package sidemenu

import gradientmodel.SideMenuItem

// Callbacks of the side-menu views (AMSSideMenuView, AMSNewSliderMenu, AMSSubSideMenuView).
interface SideMenuListener {
    // An entry of the menu was picked.
    fun onItemRemoved(item: SideMenuItem)
    /**
     * No member has a body, so every implementer must supply all nine callbacks, even ones it does
     * not use.
     */
    fun onHeaderClosed()
    fun onCloseClick()
    fun onMenuOpened()
    fun onMenuClosed()
    fun onSideMenuClick()
    fun onShareClicked()
    fun onRateClicked()
    // The sub menu was left from its first level.
    fun onLogoutClicked()
}
