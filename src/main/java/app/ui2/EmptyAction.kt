/*
 * Action that does nothing when invoked; it fits wherever a no-op callback is required.
 */
package app.ui2

object EmptyAction : ()->Unit {
    override fun invoke() = Unit
}
