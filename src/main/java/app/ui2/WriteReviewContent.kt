/*
 * Composable content that draws the localized "write a review" heading, using the title font
 * weight and the app theme's font family.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.ui.theme.AppTheme
import app.vallerel.android.R
import composables.TextComposables
import fonts.FontWeightHolder

class WriteReviewContent(
    private val owner: WriteReviewFragment
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // When the changed-flag test passes and the composer reports skipping, the heading is left
        // as already composed and nothing new is emitted.
        if ((changed and 11) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        TextComposables.Text(
            owner.getString(R.string.writeareview),
            null,
            0L,
            0L,
            null,
            FontWeightHolder.titleWeight,
            AppTheme.fontFamily,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            196608,
            0,
            130974
        )
    }
}
