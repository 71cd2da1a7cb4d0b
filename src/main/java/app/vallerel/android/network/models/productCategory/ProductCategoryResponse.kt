/*
 * Gson model of a top-level product-category term: its scalar keys are loosely typed, while its
 * children decode into the stricter Children tree.
 */
package app.vallerel.android.network.models.productCategory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and keys absent from the JSON
 * keep their defaults, with image becoming an empty string; Any? fields take whatever Gson builds,
 * so a JSON number 5 arrives as the Double 5.0.
 */
data class ProductCategoryResponse(
    @SerializedName("term_id")
    @Expose
    var term_id: Int? = null,
    @SerializedName("name")
    @Expose
    var name: Any? = null,
    @SerializedName("slug")
    @Expose
    var slug: Any? = null,
    @SerializedName("term_group")
    @Expose
    var term_group: Any? = null,
    @SerializedName("term_taxonomy_id")
    @Expose
    var term_taxonomy_id: Any? = null,
    @SerializedName("taxonomy")
    @Expose
    var taxonomy: Any? = null,
    @SerializedName("description")
    @Expose
    var description: Any? = null,
    @SerializedName("parent")
    @Expose
    var parent: Any? = null,
    @SerializedName("count")
    @Expose
    var count: Any? = null,
    @SerializedName("filter")
    @Expose
    var filter: Any? = null,
    @SerializedName("depth")
    @Expose
    var depth: Any? = null,
    @SerializedName("children")
    @Expose
    var children: List<Children>? = null,
    @SerializedName("image")
    @Expose
    var image: String? = "",
)
