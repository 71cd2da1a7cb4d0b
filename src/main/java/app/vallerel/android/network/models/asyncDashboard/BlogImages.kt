/*
 * Holds two required non-null strings, large and medium.
 */
package app.vallerel.android.network.models.asyncDashboard

data class BlogImages(
    val large: String,
    val medium: String
)
