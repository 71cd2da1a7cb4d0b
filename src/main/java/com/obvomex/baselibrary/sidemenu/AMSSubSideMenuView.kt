package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import gradientmodel.SideMenuItem
import sidemenu.OnMenuItemListener
import sidemenu.SideMenuAdapter
import sidemenu.SideMenuListener
import sidemenu.SubSideMenuView
import sidemenu.SubMenuAdapter
import sidemenu.SubMenuItemHandler

// The entries nested under one side-menu entry, one level at a time: an entry with entries of its own opens the
// next level (its arrow), back goes one level up and leaves the sub menu from the first level. Picked entries
// reach [sideSubMenuListener].
class AMSSubSideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), SubSideMenuView {

    @JvmField
    var listener: SideMenuListener? = null

    // The same listener under the name the Kotlin callers use.
    var sideMenuListener: SideMenuListener?
        get() = listener
        set(value) {
            listener = value
        }

    var sideSubMenuListener: SideMenuListener? = null

    // The opened entries, the shown level last.
    val menuStack = ArrayList<SideMenuItem>()

    var menuAdapter: SideMenuAdapter? = null
    var subMenuAdapter: SubMenuAdapter? = null

    private val title: TextView
    private val menuList: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.ams_sub_side_menu_view, this, true)
        title = findViewById(R.id.ams_sub_side_menu_title)
        menuList = findViewById(R.id.ams_sub_side_menu_list)
        menuList.layoutManager = LinearLayoutManager(context)
        // The close button reports to listener, not to sideSubMenuListener.
        findViewById<View>(R.id.ams_sub_side_menu_close).setOnClickListener { listener?.onHeaderClosed() }
        findViewById<View>(R.id.ams_sub_side_menu_back).setOnClickListener {
            // On the first level, or with an empty stack, back empties the stack and reports
            // onLogoutClicked to the side menu listener.
            if (menuStack.size <= 1) {
                menuStack.clear()
                sideMenuListener?.onLogoutClicked()
            } else {
                // This drops the shown level and shows its parent. For example, a stack of [A, B,
                // C] becomes [A, B], and B's entries are shown.
                menuStack.removeAt(menuStack.size - 1)
                showLevel(menuStack.last())
            }
        }
    }

    override fun setTitleName(name: String) {
        title.text = name
    }

    override fun setAMSSideSubMenuListener(listener: SideMenuListener) {
        sideSubMenuListener = listener
    }

    // Opens the sub menu on the entries nested under [item].
    fun setMenuItem(item: SideMenuItem) {
        // A new root forgets any levels opened before.
        menuStack.clear()
        menuStack.add(item)
        // The adapter starts empty; showLevel fills it.
        val adapter = SideMenuAdapter(
            ArrayList(), context, false, true, true, null, null,
            SubMenuItemHandler(this),
            {},
        )
        adapter.listener = object : OnMenuItemListener {
            override fun onItemClick(item: SideMenuItem) {
                // A picked entry goes to sideSubMenuListener, not to the side menu listener.
                sideSubMenuListener?.onItemRemoved(item)
            }

            override fun onItemToggle(item: SideMenuItem) {
                // Only entries with sub entries open a level, so every stack entry past the root
                // has children.
                if (!item.subItems.isNullOrEmpty()) {
                    menuStack.add(item)
                    showLevel(item)
                }
            }
        }
        // This must be set before showLevel, which does nothing while menuAdapter is null.
        menuAdapter = adapter
        menuList.adapter = adapter
        showLevel(item)
    }

    private fun showLevel(item: SideMenuItem) {
        setTitleName(item.title ?: "")
        menuAdapter?.apply {
            // Null sub entries show an empty list. The whole list is swapped, hence the full
            // refresh.
            items = item.subItems ?: ArrayList()
            notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
