/*
 * Supplies the item list and menu config that MoreBottomBarContent reads on every composition.
 */
package app.torvarix

import app.model.BottomBarItem
import app.model.BottomMenuConfig

interface MoreDataSource {
    fun getMoreList(): List<BottomBarItem>
    fun getMoreBottomBar(): BottomMenuConfig
}
