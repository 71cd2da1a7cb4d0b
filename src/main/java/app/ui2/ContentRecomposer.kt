/*
 * Two-argument function object that re-enters EditProfileFragment2.ProfileForm for the captured
 * screen with the given Composer, passing the captured change flags rather than the number
 * argument.
 */
package app.ui2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ContentRecomposer(
    private val screen: EditProfileFragment2,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, number: Int) {
        val chunks = screen
        // Setting bit 0 keeps the other bits, so changed 4 becomes 5 and 5 stays 5.
        val defaultBitmask = changed or 1
        EditProfileFragment2.ProfileForm(chunks, composer, defaultBitmask)
    }
}
