/*
 * Describes one page list entry, where acf and meta stay untyped as Any. Of all the fields, only
 * term_id may be null, and it defaults to null when the constructor omits it.
 */
package app.vallerel.android.network.models.customApi.pages

data class CustomPageListItem(
    val _links: Links,
    val acf: Any,
    val count: Int,
    val description: String,
    val id: Int,
    val term_id: Int? = null,
    val link: String,
    val meta: Any,
    val name: String,
    val parent: Int,
    val slug: String,
    val taxonomy: String
)
