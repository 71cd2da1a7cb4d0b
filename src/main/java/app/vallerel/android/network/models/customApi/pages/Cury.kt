/*
 * Holds an href, a name and a templated flag, all compared by value.
 */
package app.vallerel.android.network.models.customApi.pages

data class Cury(
    val href: String,
    val name: String,
    val templated: Boolean
)
