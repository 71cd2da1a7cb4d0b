package app.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Replaces the captured state's value with whatever string the caller passes, each time it is
 * invoked.
 */
class StringStateUpdater(private val state: MutableState<String>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(string: String) {
        state.value = string
    }
}
