package app.torvarix

import android.view.View

import app.model.BottomBarItem

/**
 * Click callbacks of the more bottom bar.
 */
//region TileListener
internal interface TileListener {

    /**
     * Every method is abstract, so each implementer must define all four callbacks.
     */
    fun onViewClick(view: View)

    /**
     * @param item      clicked [BottomBarItem] item
     * @param index     clicked [BottomBarItem] item index
     */
    fun onTileAction(item: BottomBarItem, index: Int)

    fun onLinkClick(url:String)

    fun onBottomBarClick(view: View)
}
//endregion
