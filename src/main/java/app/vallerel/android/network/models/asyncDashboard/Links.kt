package app.vallerel.android.network.models.asyncDashboard

import com.google.gson.annotations.SerializedName

/** The `_links` of a store or WordPress object (each relation a list of links). */
data class Links(
    val self: List<Self>? = null,
    val collection: List<Collection>? = null,
    val about: List<About>? = null,
    val author: List<Author>? = null,
    val replies: List<Reply>? = null,
    val curies: List<Cury>? = null,
    @SerializedName("version-history")
    val versionHistory: List<VersionHistory>? = null,
    @SerializedName("predecessor-version")
    val predecessorVersion: List<PredecessorVersion>? = null,
    @SerializedName("wp:attachment")
    val wpAttachment: List<WpAttachment>? = null,
    @SerializedName("wp:featuredmedia")
    val wpFeaturedmedia: List<WpFeaturedmedia>? = null,
    @SerializedName("wp:term")
    val wpTerm: List<WpTerm>? = null
)
