package app.languageview

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** The language view's setup: its screen, its title bar (left button, heading) and the language in use (its name). */
class TitleBarConfig {
    var listener: TitleBarCallbacks? = null
    var leftButton: AMSTitleBar.LeftButton? = null
    var heading: String? = null
    /**
     * Compared with a language's name, not its code, to tick it.
     */
    var currentLanguage: String = ""
}
