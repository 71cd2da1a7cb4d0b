/*
 * Holds an integer id with name and slug strings; data class equality compares all three.
 */
package app.vallerel.android.network.models.asyncDashboard

data class Category(
    val id: Int,
    val name: String,
    val slug: String,
)
