/*
 * Holds one nullable notification string that defaults to empty.
 */
package app.vallerel.android.network.models.defaultData

data class PushNotification(
    val notification: String? = ""
)
