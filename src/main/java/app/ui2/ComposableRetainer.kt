/*
 * Forwards to owner.LogoutContent with the lowest bit of groupCount set: 4 becomes 5, while 5
 * stays 5.
 */
package app.ui2

class ComposableRetainer(
    private val owner: AccountOptionsSheet,
    private val groupCount: Int
) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        val composer = p1 as r0.j_2
        owner.LogoutContent(composer, groupCount or 1)
    }
}
