/*
 * Holds one optional link string per social network, and implements Serializable so instances can
 * travel through Java serialization.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

/**
 * Defaults apply only to omitted arguments; an explicit null is stored as null, so callers must
 * check both cases.
 */
data class AppsSocialLinks(
    val facebook: String?="",
    val twitter: String?="",
    val google: String?="",
    val instagram: String?="",
    val pintrest: String?="",
    val youtube: String?="",
    val linkedin: String?="",
    val tumblr: String?=""
) : Serializable
