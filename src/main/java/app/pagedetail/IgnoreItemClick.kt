/*
 * Page click handler that does nothing, for any required (Page) -> Unit.
 */
package app.pagedetail

object IgnoreItemClick : (Page) -> Unit {
    override fun invoke(it: Page) = Unit
}
