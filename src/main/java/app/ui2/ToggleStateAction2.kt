package app.ui2

import r0.h1_2

class ToggleStateAction2(
    private val state: h1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
