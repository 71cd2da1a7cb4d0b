package app.consent

// The consent form as the screen sets it: texts, "#RRGGBB" colours with their opacity, background image and where
// the form stands ("top"/"up", "center", "bottom"/"down").
class ConsentFormConfig {
    var backgroundImage: String = ""
    var layout: String = "center"
    var title: String = ""
    var description: String = ""
    /**
     * Used when the screen sets nothing: English button labels, black text and buttons with white
     * button text, all fully opaque.
     */
    var acceptButtonText: String = "Accept"
    var closeButtonText: String = "Close"
    var primaryTextColor: String = "#000000"
    var primaryTextOpacity: Float = 1f
    var secondaryTextColor: String = "#000000"
    var secondaryTextOpacity: Float = 1f
    var buttonColor: String = "#000000"
    var buttonOpacity: Float = 1f
    var buttonTextColor: String = "#ffffff"
    var buttonTextOpacity: Float = 1f
}
