/*
 * Accepts a string and does nothing with it, so it can serve as a no-op callback.
 */
package app.ui2

object StringNullCheck : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
