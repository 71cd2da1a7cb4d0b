package app.languageview

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What the language view reports to its screen: its title bar's button, and a language picked (to be confirmed). */
interface TitleBarCallbacks {
    fun onTitleBarButtonClick(b: AMSTitleBar.LeftButton)

    fun onBackStackChanged()

    fun onDetach2()

    /**
     * The new language is already ticked; cancel restores the old tick, confirm records the
     * choice.
     */
    fun showLanguageChangeSheet(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onLanguageChangeCancel: () -> Unit,
        onLanguageChangeConfirm: () -> Unit,
    )
}
