package sidemenu

interface SideMenuView2 {

    fun setTitleName(name: String)
    fun setAMSSideSubMenuListener(listener: SideMenuListener)
}
