/*
 * Flips the wrapped boolean Compose state each time it is invoked, so two calls restore it.
 */
package app.ui2

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(
    private val toggleState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        toggleState.value = !toggleState.value
    }

}
