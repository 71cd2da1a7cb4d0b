/*
 * Recomposes the sheet's DeleteAccountContent, passing the stored i with bit 0x1 forced on; the
 * changed argument is ignored.
 */
package app.ui2

import androidx.compose.runtime.Composer

internal class ComposableRestartAction(val sheet: LanguageBottomSheet, val i: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        LanguageBottomSheet.DeleteAccountContent(sheet, composer, i or 0x1)
    }
}
