package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.vallerel.android.R

/** The app's typefaces in Compose: the Poppins weights shipped in res/font. */
object AppFonts {
    /**
     * Only these four weights exist; a request for Bold is drawn with the nearest shipped weight.
     */
    private val poppins = FontFamily(
        Font(R.font.poppinslight, FontWeight.Light),
        Font(R.font.poppinsregular, FontWeight.Normal),
        Font(R.font.poppinsmedium, FontWeight.Medium),
        Font(R.font.poppinssemibold, FontWeight.SemiBold),
    )

    /** Text of fields and titles. */
    val primaryFontFamily: FontFamily = poppins

    /** Buttons and hints. */
    val secondaryFontFamily: FontFamily = poppins
}
