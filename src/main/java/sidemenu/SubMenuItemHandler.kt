/*
 * Calling it with a menu item reports that item as removed to the view's sub-menu listener, and
 * does nothing when no listener is set.
 */
package sidemenu

import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView
import gradientmodel.SideMenuItem

class SubMenuItemHandler(private val view: AMSSubSideMenuView):Function1<SideMenuItem, Unit>{
    override fun invoke(subMenuItem: SideMenuItem) {
            val listener = view.sideSubMenuListener
            listener?.onItemRemoved(subMenuItem)

    }
}
