package app.vallerel.android.network.models.asyncDashboard

import java.io.Serializable

/**
 * The object's GUID as WordPress renders it; Serializable so it can go in a Bundle.
 */
data class Guid(
    val rendered: String
) : Serializable
