/*
 * Routes clicks from several views through one listener, choosing the action by the integer type
 * and casting target to the class that type expects. Type 0 shows the home tab or adds a home
 * screen, 1 adds a fragment, 2 and 3 notify listeners, 4 opens a web page with ACTION_VIEW, and
 * any other value empties target's i and calls q.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.custompost.AMSPostListView
import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar

class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				val fragment = target as HomeShortcutFragment
				val bottomMenuItems = (fragment.activity as HomeActivity).bottomMenuItems
				// Position of the home tab in the bottom menu, or -1 when it is missing or beyond the fifth slot
				var homeIndex = -1
				for (i in 0 until bottomMenuItems.size) {
					if (bottomMenuItems[i]?.item_type == "home") {
						// If home is found past index 4, say at 6, the search still stops with -1,
						// so a new HomeFragment is added instead of paging.
						if (i <= 4) {
							homeIndex = i
						}
						break
					}
				}
				if (homeIndex == -1) {
					fragment.addFragment(HomeFragment())
				} else {
					val homeActivity = fragment.activity as HomeActivity
					// The pager, the activity's menu state and the bottom menu all move to the
					// same index so they stay in step.
					homeActivity.mBinding.homePager.showPage(homeIndex)
					homeActivity.selectMenuItem(homeIndex)
					homeActivity.mBinding.bottomMenu.selectItem(homeIndex)
				}
			}
			1 -> (target as ActionFragment).addFragment(ActionTargetFragment())
			2 -> {
				val postListView = target as AMSPostListView
				postListView.postListListener?.onActionClick()
				// refreshView runs even when postListListener is null.
				postListView.refreshView()
			}
			3 -> (target as AMSNewSliderMenu).sideMenuListener?.onCloseClick()
			4 -> {
				val titleBar: View = target as AMSWebViewTitleBar
				val intent = Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://www.sitebuilder.example/?utm_source=app&utm_medium=watermark")
				)
				val context = titleBar.context
				ContextCompat.startActivity(context, intent, null)
			}
			else -> {
				val delegate = target as nc.f_2
				val editText = delegate.i
				if (editText != null) {
					editText.text?.clear()
					delegate.q()
				}
			}
		}
	}
}
