package sidemenu

import android.view.View
import gradientmodel.SideMenuItem

// Arrow of a nested side-menu entry: opens or closes its own nested list, then tells the listener.
class SubArrowClickListener(
    private val holder: SubMenuAdapter.SubMenuViewHolder,
    private val adapter: SubMenuAdapter,
    private val position: Int,
    private val item: SideMenuItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!item.subItems.isNullOrEmpty()) {
            // The nested list's visibility holds the open state; GONE or INVISIBLE both count as
            // closed.
            val open = holder.subRecycler.visibility == View.VISIBLE
            if (open) {
                holder.subRecycler.visibility = View.GONE
            } else {
                adapter.bindChildren(holder, position)
            }
            holder.downArrow.visibility = if (open) View.VISIBLE else View.GONE
            holder.upArrow.visibility = if (open) View.GONE else View.VISIBLE
        }
        // The listener hears every tap, even on an entry with no nested items. Its exceptions are
        // printed, not rethrown.
        try {
            adapter.listener?.onItemToggle(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
