/*
 * A () -> Unit that does nothing, usable where a no-op callback is required.
 */
package app.ui2

internal object UnitSupplier : () -> Unit {
    override fun invoke() { }
}
