/*
 * Gson model of a links object, where each relation key holds a list of link entries.
 */
package app.vallerel.android.network.models.customApi.pages

import com.google.gson.annotations.SerializedName

data class Links(
    val about: List<About>,
    val collection: List<Collection>,
    val curies: List<Cury>,
    val self: List<Self>,
    val up: List<Up>,
    @SerializedName("wp:post_type")
    val wp_post_type: List<WpPostType>
)
