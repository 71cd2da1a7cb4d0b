/*
 * Routes one click to one of five behaviours, chosen by the integer action given at construction.
 * The stored target is cast to the type that behaviour expects, so a mismatched pair throws
 * ClassCastException only when the view is clicked. Action 0 opens a sign-in page for this device
 * and starts LoginService. Actions 1 to 3 forward to listeners on a login view, a slider menu or a
 * sub side menu. Any other value treats the target as a web view title bar.
 */
package app.ui2

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.rating.openUrl
import app.vallerel.android.services.LoginService
import app.vallerel.android.ui.activities.AuthActivity
import com.obvomex.baselibrary.login.AMSLoginView
import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu
import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar
import config.ApiCredentials
import menu.SideMenuItem

// Shared click handler; [action] selects which kind of target [any] is and what the click does.
class ActionClickListener2(private val any: Any, private val action: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        if (action == 0) {
            // The secure ANDROID_ID becomes the deviceid query parameter appended to
            // ApiCredentials.baseUrl plus "sign-in".
            val session = Settings.Secure.getString(
                (any as SignInFragment).requireActivity().contentResolver, Settings.Secure.ANDROID_ID
            )
            openUrl(any.requireContext(), ApiCredentials.baseUrl + "sign-in?deviceid=$session")
            ((any as SignInFragment).requireActivity() as AuthActivity).startForegroundService(
                Intent((any as SignInFragment).requireActivity(), LoginService::class.java)
            )
        } else if (action == 1) {
            val listener = (any as AMSLoginView).listener
            listener?.showSignupFragment()
        } else if (action == 2) {
            val listener = (any as AMSNewSliderMenu).sideMenuListener
            listener?.onHeaderClosed()
        } else if (action == 3) {
            val view = any as AMSSubSideMenuView
            // Go back one sub-menu level, or leave the sub-menu when already at its first level.
            if (view.menuStack.isEmpty() || view.menuStack.size == 1) {
                // With exactly one level left it is popped so the stack ends empty; an already
                // empty stack is left as is, and both cases then call onLogoutClicked.
                if (view.menuStack.size == 1) {
                    view.menuStack.removeLast()
                }
                val listener = view.sideMenuListener
                listener?.onLogoutClicked()
            } else {
                view.menuStack.removeLast()
                // After the pop the new top is the parent level, so stack [A, B, C] becomes [A, B]
                // and B's title and children are shown.
                val response: SideMenuItem = view.menuStack.last()
                view.setTitleName(response.title ?: "")
                // A null children list is swapped for an empty list, so the adapter is cleared
                // instead of keeping the previous level's items.
                var list = response.children as MutableList<SideMenuItem>?
                if (list == null) {
                    list = ArrayList()
                }
                // menuAdapter wins; subMenuAdapter is updated only when menuAdapter is null.
                view.menuAdapter?.apply {
                    items = list
                    notifyDataSetChanged()
                } ?: run {
                    view.subMenuAdapter?.apply {
                        items = list
                        notifyDataSetChanged()
                    }
                }

            }
        } else {
            val bar = any as AMSWebViewTitleBar
            // Any exception thrown by the back listener is printed and swallowed, so the click
            // never crashes the screen.
            try {
                val listener = bar.webViewTitleBarListener
                listener?.onBackClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
