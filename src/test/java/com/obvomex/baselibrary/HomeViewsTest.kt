package com.obvomex.baselibrary

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.BottomBarItem
import app.torvarix.TileListener
import app.vallerel.android.R
import com.obvomex.baselibrary.bottombar.AMSBottomBarView
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import gradientmodel.SideMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidemenu.SideMenuListener

@RunWith(RobolectricTestRunner::class)
class HomeViewsTest {

    @Test
    fun tapOnBottomBarTabReachesItsListenerAndSelectsTheTab() {
        // setup() takes the activity through create, start and resume before the bar is built on
        // it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = AMSBottomBarView(activity)
        // Home starts selected, so the second assertion shows that a tap moves the selection
        // rather than adding a second one.
        val items = listOf(BottomBarItem("Home", selected = 1), BottomBarItem("Cart"), BottomBarItem("More"))
        val taps = mutableListOf<Pair<BottomBarItem, Int>>()
        bar.listener = object : TileListener {
            override fun onViewClick(view: View) {}
            override fun onTileAction(item: BottomBarItem, index: Int) {
                taps += item to index
            }
            override fun onLinkClick(url: String) {}
            override fun onBottomBarClick(view: View) {}
        }
        bar.setItems(items)

        // Relies on setItems adding one child per item, in item order, so child 1 is the Cart
        // tile.
        bar.getChildAt(1).performClick()

        // Exactly one call, with Cart and index 1: a single click must not be reported twice.
        assertEquals(listOf(items[1] to 1), taps)
        assertTrue(bar.getChildAt(1).isSelected && !bar.getChildAt(0).isSelected)
    }

    @Test
    fun tapOnSideMenuEntryReachesTheMenuListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val menu = AMSSideMenuView(activity)
        // Attached so the RecyclerView gets measured and laid out; without a layout pass it has no
        // view holders.
        activity.setContentView(menu)
        val picked = mutableListOf<SideMenuItem>()
        menu.listener = object : SideMenuListener {
            override fun onItemRemoved(item: SideMenuItem) {
                picked += item
            }
            override fun onHeaderClosed() {}
            override fun onCloseClick() {}
            override fun onMenuOpened() {}
            override fun onMenuClosed() {}
            override fun onSideMenuClick() {}
            override fun onShareClicked() {}
            override fun onRateClicked() {}
            override fun onLogoutClicked() {}
        }
        val shop = SideMenuItem("Shop", subItems = listOf(SideMenuItem("Shoes")))
        menu.setMenuItems(listOf(SideMenuItem("Home"), shop))
        // Runs the layout waiting on the main looper; until then no view holder exists and the !!
        // below throws.
        shadowOf(Looper.getMainLooper()).idle()

        val list = menu.findViewById<RecyclerView>(R.id.ams_side_menu_list)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The click goes to the name view, not the row itself. The listener must still get that
        // row's item, which is shop and not its sub-item.
        row.findViewById<TextView>(R.id.tv_menu_item_name).performClick()

        assertEquals(listOf(shop), picked)
    }
}
