/*
 * Holds a named link whose href may be a template when templated is true.
 */
package app.vallerel.android.network.models.postsData

data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean
)
