/*
 * Adapts any no-argument action to a () -> Unit by invoking it once per call.
 */
package app.ui2

internal class RunThenUnitAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
