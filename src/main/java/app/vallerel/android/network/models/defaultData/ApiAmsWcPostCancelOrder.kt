/*
 * Holds nullable v1 and v2 route strings and status values in a Java-serializable data class.
 */
package app.vallerel.android.network.models.defaultData

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Unlike the sibling models, v2_status here is a String, so comparing it with 1 never matches.
 */
@Keep
data class ApiAmsWcPostCancelOrder(
    val v1_route: String? = "",
    val v1_status: Int? = 0,
    val v2_route: String? = "",
    val v2_status: String? = "",
) : Serializable
