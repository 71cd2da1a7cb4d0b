/*
 * Serializable post type record whose fields all have defaults, so it can be built with no
 * arguments.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

data class PostTypes(
    val _links: Links_ = Links_(),
    val taxonomies: List<String>? = arrayListOf(),
    val description: String = "",
    val hierarchical: Boolean = false,
    val name: String = "",
    val slug: String = "",
    val rest_base: String = "",
    var type: Any? = ""
) :
    Serializable
