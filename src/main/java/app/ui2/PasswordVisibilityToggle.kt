/*
 * Flips the shared boolean on every call, so two calls restore the starting value.
 */
package app.ui2

class PasswordVisibilityToggle(
    private val visibilityState : androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
    }
}
