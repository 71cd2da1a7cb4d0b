/*
 * Returns its argument unchanged as a String; null or non-String input throws.
 */
package app.ui2

internal object IdentityStringMapper : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val s = p1 as String
        return s
    }
}
