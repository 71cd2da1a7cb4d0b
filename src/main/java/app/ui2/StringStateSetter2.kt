package app.ui2

import r0.h1_2

class StringStateSetter2(
    private val state: h1_2<String>
) : (String) -> Unit {
    override fun invoke(string: String) {
        state.value = string
    }
}
