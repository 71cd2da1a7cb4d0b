/*
 * Composable body for the profile screen: it skips the group when the composer allows it,
 * otherwise it draws ProfileFragment2's profile content with a fixed flags value.
 */
package app.ui2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposeScreenLambda(val screen: ProfileFragment2) : Lambda<Unit>(2),
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Skip when the composer reports nothing has changed
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            screen.composeProfile(composer, 8)
        }
    }
}
