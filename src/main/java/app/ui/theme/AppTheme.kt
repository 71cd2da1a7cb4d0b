package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.vallerel.android.R

// The app's text font (Poppins) for Compose text.
object AppTheme {
    /**
     * These are the same four weights as AppFonts; a new weight needs adding in both.
     */
    val fontFamily = FontFamily(
        Font(R.font.poppinslight, FontWeight.Light),
        Font(R.font.poppinsregular, FontWeight.Normal),
        Font(R.font.poppinsmedium, FontWeight.Medium),
        Font(R.font.poppinssemibold, FontWeight.SemiBold),
    )
}
