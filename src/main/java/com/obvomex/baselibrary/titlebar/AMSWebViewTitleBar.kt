package com.obvomex.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import titlebar.WebViewTitleBarListener

/**
 * The vendor's title bar over in-app web pages (missing from the first commit): no screen lays it out yet; the shared
 * click listeners' cases hand its button taps to [listener].
 */
class AMSWebViewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var listener: WebViewTitleBarListener? = null

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
