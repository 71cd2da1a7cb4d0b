package com.obvomex.baselibrary.language

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

// The language screen's view: a title bar, and the list of languages as Compose content the screen sets on [amsComposeView].
class AMSLanguageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val amsTitleBar = AMSTitleBar(context)

    val amsComposeView = ComposeView(context)

    init {
        orientation = VERTICAL
        // The title bar takes its own height. The Compose content is match_parent, so it fills
        // what is left below.
        addView(amsTitleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(amsComposeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
