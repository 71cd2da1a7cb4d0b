package app.vallerel.android.network.models.asyncDashboard

import java.io.Serializable

/**
 * Height, length and width as the store sends them, all kept as strings.
 */
data class Dimensions(
    val height: String,
    val length: String,
    val width: String
) : Serializable
