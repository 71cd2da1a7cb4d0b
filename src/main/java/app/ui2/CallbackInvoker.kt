/*
 * Wraps a no-argument callback so that invoking this object runs it.
 */
package app.ui2

class CallbackInvoker(private val callback: () -> Unit) : Function0<Unit> {
    override operator fun invoke() {
        callback()
    }
}
