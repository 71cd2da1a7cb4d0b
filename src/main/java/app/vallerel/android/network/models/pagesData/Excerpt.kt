/*
 * Holds rendered excerpt text plus a flag marking it as protected.
 */
package app.vallerel.android.network.models.pagesData

data class Excerpt(
    val `protected`: Boolean,
    val rendered: String
)
