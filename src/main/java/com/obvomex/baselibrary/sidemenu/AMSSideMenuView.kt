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
import sidemenu.SideMenuAdapter
import sidemenu.SideMenuListener

// The side menu of the home screen: a panel over a dimmed screen with a header, the menu entries (nested entries
// open in place) and share / rate rows; every tap reaches [listener].
open class AMSSideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: SideMenuListener? = null

    // The same listener under the name the Kotlin callers use.
    var sideMenuListener: SideMenuListener?
        get() = listener
        set(value) {
            listener = value
        }

    private val title: TextView
    private val menuList: RecyclerView

    init {
        // This inflates into this view, so it must run before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.ams_side_menu_view, this, true)
        title = findViewById(R.id.ams_side_menu_title)
        menuList = findViewById(R.id.ams_side_menu_list)
        menuList.layoutManager = LinearLayoutManager(context)
        // The overlay and close taps go through open methods, so subclasses can remap what they
        // report.
        findViewById<View>(R.id.ams_side_menu_overlay).setOnClickListener { onOverlayClick() }
        findViewById<View>(R.id.ams_side_menu_close).setOnClickListener { onCloseButtonClick() }
        title.setOnClickListener { listener?.onSideMenuClick() }
        findViewById<View>(R.id.ams_side_menu_share).setOnClickListener { listener?.onShareClicked() }
        findViewById<View>(R.id.ams_side_menu_rate).setOnClickListener { listener?.onRateClicked() }
    }

    /**
     * By default the overlay reports onMenuClosed and the close button reports onHeaderClosed.
     */
    protected open fun onOverlayClick() {
        listener?.onMenuClosed()
    }

    protected open fun onCloseButtonClick() {
        listener?.onHeaderClosed()
    }

    fun setTitleName(name: String) {
        title.text = name
    }

    fun setMenuItems(items: List<SideMenuItem>) {
        // Each call sets a new adapter over a copy of the list. The entry callback reports through
        // onItemRemoved.
        menuList.adapter = SideMenuAdapter(
            ArrayList(items), context, true, true, true, null, null,
            { listener?.onItemRemoved(it) },
            {},
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
