/*
 * Holds authors and nested term lists; SerializedName maps the key wp:term to wp_term, which may
 * be null.
 */
package app.vallerel.android.network.models.postDetailResponse

import com.google.gson.annotations.SerializedName

data class Embedded(
    val author: List<Author>,
    @SerializedName("wp:term")
    val wp_term: List<List<WpTerm>>? = null

)
