package titlebar

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What an [AMSTitleBar] reports: its left and right buttons, the title, and the text typed in its search mode. */
interface TitleBarListener {
    /**
     * Every callback has an empty default, so an implementer overrides only the ones it needs.
     */
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {}

    fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}

    fun onTitleClick() {}

    fun onMenuClick() {}

    fun onTextChanged(text: String) {}

    fun onSearchClick() {}

    fun onCloseClick() {}
}
