/*
 * Wraps an action and runs it unchanged each time this wrapper is invoked.
 */
package app.ui2

class InvokeActionC(private val action:()->Unit) : ()->Unit {
    override fun invoke() = action()
}
