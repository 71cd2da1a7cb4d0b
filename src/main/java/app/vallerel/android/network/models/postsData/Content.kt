/*
 * Holds rendered content text and whether that content is protected.
 */
package app.vallerel.android.network.models.postsData

data class Content(
    val `protected`: Boolean,
    val rendered: String
)
