/*
 * Groups two link lists, collection entries and self entries, both non-null.
 */
package app.vallerel.android.network.models.settings

data class Links(
    val collection: List<Collection>,
    val self: List<Self>
)
