/*
 * Flips the Boolean Compose state on each call, so true becomes false and false becomes true.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class ToggleStateAction2(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
