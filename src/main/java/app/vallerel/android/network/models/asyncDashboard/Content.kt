/*
 * Pairs a protected Boolean with a rendered string; both must be given at construction.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Content(
    val protected: Boolean,
    val rendered: String,
)
