package app.constants

/**
 * TextAlignment is what WebViewConfig.titleAlignment takes, START by default.
 */
object Constants {
    /** How a title bar lays out its title. */
    enum class TextAlignment { START, CENTER }
}
