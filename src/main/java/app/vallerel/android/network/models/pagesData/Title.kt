/*
 * Wraps the rendered title string; PagesDataItem.title holds one of these.
 */
package app.vallerel.android.network.models.pagesData

data class Title(
    val rendered: String
)
