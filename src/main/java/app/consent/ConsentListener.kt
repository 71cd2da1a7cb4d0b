package app.consent

// What the consent form's buttons ask of its screen.
interface ConsentListener {
    /**
     * The accept button; closeApp is the form's close button.
     */
    fun onConsentAccepted()
    fun closeApp()
}
