package app.torvarix

/**
 * Click handler of a tile: selects it, redraws the bottom bar and notifies the listener.
 */
//region TileClickAction
internal fun tileClickAction(state: MoreBottomSheetFragment, index: Int): () -> Unit = {
    state.selectedIndex = index
    val item = state.moreList!![index]
    state.composeView!!.setContent {
        // Selection is stored first so both the redraw and the listener see the new index.
        MoreBottomBarContent(state)
    }
    state.moreClickListener?.onMoreItemClick(item, index)
}
//endregion
