/*
 * Writes each value into the Compose state, so composables that read it recompose.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class StateIntSetter(private val state: MutableState<Int>) : (Int) -> Unit {


    override fun invoke(value: Int) {
        state.value = value
    }
}
