/*
 * Groups a page item's links by relation name, each relation holding a list of link objects. Four
 * relations reuse types from the asyncDashboard models.
 */
package app.vallerel.android.network.models.pageDetailResponse

import app.vallerel.android.network.models.asyncDashboard.PredecessorVersion
import app.vallerel.android.network.models.asyncDashboard.Reply
import app.vallerel.android.network.models.asyncDashboard.Self
import app.vallerel.android.network.models.asyncDashboard.VersionHistory
import app.vallerel.android.network.models.asyncDashboard.WpAttachment
import com.google.gson.annotations.SerializedName

/**
 * A relation absent from the JSON can still come back null, because Gson skips the Kotlin
 * constructor.
 */
data class Links(
    val about: List<About>,
    val author: List<Author>,
    val collection: List<Collection>,
    val curies: List<Cury>,
    @SerializedName("predecessor-version")
    val predecessorVersion: List<PredecessorVersion>,
    val replies: List<Reply>,
    val self: List<Self>,
    @SerializedName("version-history")
    val versionHistory: List<VersionHistory>,
    @SerializedName("wp:attachment")
    val wpAttachment: List<WpAttachment>
)
