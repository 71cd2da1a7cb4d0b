/*
 * Plain callback that flips the wrapped Boolean state on every call, so any composable reading it
 * recomposes.
 */
package app.catalog.list

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    private val enabledState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentState = enabledState.value
        enabledState.value = !currentState
    }
}
