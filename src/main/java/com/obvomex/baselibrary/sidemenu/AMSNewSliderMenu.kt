package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet

// The side menu in its newer look; its close button and the dimmed screen report onCloseClick / onHeaderClosed.
class AMSNewSliderMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AMSSideMenuView(context, attrs, defStyleAttr) {

    /**
     * This swaps the base mapping. Here the overlay reports onHeaderClosed and the close button
     * reports onCloseClick, whereas the base reports onMenuClosed and onHeaderClosed.
     */
    override fun onOverlayClick() {
        listener?.onHeaderClosed()
    }

    override fun onCloseButtonClick() {
        listener?.onCloseClick()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
