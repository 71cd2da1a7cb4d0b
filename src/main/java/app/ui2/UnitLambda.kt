/*
 * No-op action: invoking it only returns Unit.
 */
package app.ui2

object UnitLambda:()->Unit{
    override fun invoke() = Unit
}
