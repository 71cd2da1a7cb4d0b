/*
 * Holds excerpt text and a protected flag, where the text defaults to null and callers must check
 * for it.
 */
package app.vallerel.android.network.models.postsData

data class Excerpt(
    val `protected`: Boolean,
    val rendered: String? = null
)
