package settings

// The taps of the settings view, as its click handlers report them.
interface SettingListener {
    /**
     * No method takes arguments. The screen decides what each tap does.
     */
    fun onBackClicked()
    fun onActionClicked()
    fun onSettingsAction()
    fun onSettingsClick()
}
