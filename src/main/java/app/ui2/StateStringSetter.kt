/*
 * Writes each string into the Compose state, so composables that read it recompose.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class StateStringSetter(private val state: MutableState<String>) : (String) -> Unit {

    override fun invoke(string: String) {
        state.value = string
    }
}
