/*
 * Holds a named link whose href may be a template, per templated.
 */
package app.vallerel.android.network.models.pagesData

data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean
)
