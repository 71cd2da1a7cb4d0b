/*
 * Wraps a single href string; as a data class it gets value equality and copy().
 */
package app.vallerel.android.network.models.asyncDashboard

data class Collection(
    val href: String,
)
