/*
 * Recomposes the change-password screen through its static composable, passing the stored change
 * flags with the lowest bit set.
 */
package app.ui2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposeScreenUpdateLambda(
    val fragment: ChangePasswordFragment,
    val changed: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        ChangePasswordFragment.composeScreen(fragment, composer, changed or 1)
    }
}
