/*
 * Opens the dashboard page passed in. When the CMS setting equals 1, it opens CustomWebFragment
 * with value.link under "url"; any other value opens PostDetailFragment with the page id and
 * rendered title.
 */
package app.ui2

import android.os.Bundle

import app.vallerel.android.network.models.asyncDashboard.Value

class PageOpenAction(private val host: DashboardFragment) : (Any) -> Unit {
    override fun invoke(userInput: Any) {
        val value = userInput as Value
        // The !! throws NullPointerException if any link in this settings chain is null.
        val fragment = if (host.defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.toInt()!! == 1) {
            CustomWebFragment().apply {
                arguments = Bundle().apply { putString("url", value.link) }
            }
        } else {
            PostDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("pageId", value.id.toString())
                    putString("pageTitle", value.title.rendered)
                }
            }
        }
        host.showInHomeActivity(fragment)
    }
}
