package sidemenu

import android.view.View
import gradientmodel.SideMenuItem

// Arrow of a side-menu entry: opens or closes its nested list in place (expandable menus), then tells the listener.
class ArrowClickListener(
    private val adapter: SideMenuAdapter,
    private val holder: SideMenuAdapter.SideMenuViewHolder,
    private val position: Int,
    private val item: SideMenuItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Non-expandable menus and childless entries only tell the listener.
        if (adapter.expandable && !item.subItems.isNullOrEmpty()) {
            // The open state is read from the nested list's visibility. There is no separate flag.
            val open = holder.subRecycler.visibility == View.VISIBLE
            if (open) {
                holder.subRecycler.visibility = View.GONE
            } else {
                // Opening rebuilds the nested list through the adapter's overload, which also
                // makes it visible.
                adapter.onBindViewHolder(holder, position)
            }
            // The arrows show the new state: down after closing, up after opening.
            holder.downArrow.visibility = if (open) View.VISIBLE else View.GONE
            holder.upArrow.visibility = if (open) View.GONE else View.VISIBLE
        }
        // Listener exceptions are printed and swallowed, so the tap itself never fails on them.
        try {
            adapter.listener?.onItemToggle(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
