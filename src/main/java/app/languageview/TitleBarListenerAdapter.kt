package app.languageview

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener

/** Hands the language view's title-bar taps to the screen named in its [TitleBarConfig]. */
class TitleBarListenerAdapter(private val config: TitleBarConfig) : TitleBarListener {
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        // The listener is read at each tap, so one set later still gets it; with none, the tap is
        // dropped.
        config.listener?.onTitleBarButtonClick(leftButton)
    }
}
