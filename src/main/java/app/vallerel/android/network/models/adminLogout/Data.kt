/*
 * Wraps a single list of strings, check, nested inside AdminLogoutData as its data field.
 */
package app.vallerel.android.network.models.adminLogout

data class Data(
    val check: List<String>
)
