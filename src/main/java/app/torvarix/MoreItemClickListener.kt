/*
 * Receives the tapped item and its list index from each clickable list row.
 */
package app.torvarix

import app.model.BottomBarItem

interface MoreItemClickListener {
    fun onMoreItemClick(item: BottomBarItem, position: Int)
}
