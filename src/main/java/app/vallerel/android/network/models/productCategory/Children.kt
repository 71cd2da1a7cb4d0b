/*
 * Gson model of one product-category term whose children list holds more terms of the same type,
 * so a response nests into a tree of any depth; the list stays null when the JSON omits it.
 */
package app.vallerel.android.network.models.productCategory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only term_id is an Int; the other scalar keys are Strings, which Gson also fills from JSON
 * numbers, as text.
 */
data class Children(
    @SerializedName("term_id")
    @Expose
    var term_id: Int,
    @SerializedName("name")
    @Expose
    var name: String,
    @SerializedName("slug")
    @Expose
    var slug: String,
    @SerializedName("term_group")
    @Expose
    var term_group: String,
    @SerializedName("term_taxonomy_id")
    @Expose
    var term_taxonomy_id: String,
    @SerializedName("taxonomy")
    @Expose
    var taxonomy: String,
    @SerializedName("description")
    @Expose
    var description: String,
    @SerializedName("parent")
    @Expose
    var parent: String,
    @SerializedName("count")
    @Expose
    var count: String,
    @SerializedName("filter")
    @Expose
    var filter: String,
    @SerializedName("depth")
    @Expose
    var depth: String,
    @SerializedName("children")
    @Expose
    var children: List<Children>? = null
)
