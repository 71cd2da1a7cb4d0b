/*
 * Each string it receives becomes the new value of the bound Compose state, replacing the previous
 * value.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class StringStateSetter2(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(string: String) {
        state.value = string
    }
}
