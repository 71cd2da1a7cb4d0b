package app.vallerel.android.network.models.asyncDashboard

import java.io.Serializable

/**
 * Serializable, so it can be put in a Bundle or Intent extra.
 */
data class DefaultAttribute(
    val id: Int,
    val name: String,
    val option: String
) : Serializable
