package app.ui2

class PasswordVisibilityToggle(
    private val visibilityState : r0.h1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibilityState.value = !visibilityState.value
    }
}
