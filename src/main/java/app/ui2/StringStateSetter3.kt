/*
 * One-argument callback that writes each received string into the captured mutable state,
 * replacing its value.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class StringStateSetter3(private val state: MutableState<String>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(str: String) { state.value = str }
}
