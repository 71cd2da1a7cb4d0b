/*
 * Restart callback that calls WriteReviewScreen again with the stored fragment and the stored
 * changed flags, with the lowest bit set.
 */
package app.ui2

import composeruntime.Composer
import kotlin.jvm.internal.Lambda

class RecomposeAction(
    private val composable: WriteReviewFragment,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        WriteReviewFragment.WriteReviewScreen(composable, p1, changed or 1)
    }
}
