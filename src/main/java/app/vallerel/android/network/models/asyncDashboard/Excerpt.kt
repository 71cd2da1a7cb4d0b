package app.vallerel.android.network.models.asyncDashboard

import java.io.Serializable

/**
 * rendered holds the excerpt's HTML; protected marks a password-protected post.
 */
data class Excerpt(
    val `protected`: Boolean,
    val rendered: String
) : Serializable
