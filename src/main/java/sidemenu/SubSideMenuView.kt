/*
 * Lets a sub-menu view receive a title and a listener.
 */
package sidemenu

interface SubSideMenuView {

    fun setTitleName(name: String)
    fun setAMSSideSubMenuListener(listener: SideMenuListener)
}
