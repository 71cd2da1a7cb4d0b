/*
 * Formats an Attribute as "name: defaultSelectedValue", for example "Size: M"; a null or
 * non-Attribute argument makes the cast throw.
 */
package app.ui2

import app.vallerel.android.network.models.asyncDashboard.Attribute

internal object AttributeSummaryFormatter : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val attr = p1 as Attribute
        return "${attr.name}: ${attr.defaultSelectedValue}"
    }
}
