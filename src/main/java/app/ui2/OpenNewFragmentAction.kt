/*
 * Each invocation creates a fresh NewFragment and shows it in the home activity through the
 * navigator.
 */
package app.ui2

class OpenNewFragmentAction(private val navigator: MainNavigator) : ()->Unit {
    override fun invoke() {
        val fragment = NewFragment()
        navigator.showInHomeActivity(fragment)
    }
}
