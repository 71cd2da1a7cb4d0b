/*
 * Bundles identity, option lists, slugs, terms and flags; defaultSelectedValue alone is a var, so
 * it can be reassigned after construction.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Attribute(
    val id: Int,
    val name: Any,
    val option: String,
    val options: List<String>,
    val options_slugs: List<String>,
    val position: Int,
    val slug: String,
    val terms: List<Term>,
    val variation: Boolean,
    val visible: Boolean,
    var defaultSelectedValue:String
)
