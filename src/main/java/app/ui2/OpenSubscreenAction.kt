/*
 * Opens a newly created MyOrdersFragment in the home activity on every call.
 */
package app.ui2

class OpenSubscreenAction(private val host : ProfileFragment2) : () -> Unit {
    override fun invoke() {
        host.showInHomeActivity(MyOrdersFragment())
    }
}
