package app.catalog.list

import r0.h1_2

class ToggleStateAction(
    private val enabledState: h1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentState = enabledState.value
        enabledState.value = !currentState
    }
}
