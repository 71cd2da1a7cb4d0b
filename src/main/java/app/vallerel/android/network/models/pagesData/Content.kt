/*
 * Holds rendered content text plus a flag marking it as protected.
 */
package app.vallerel.android.network.models.pagesData

data class Content(
    val `protected`: Boolean,
    val rendered: String
)
