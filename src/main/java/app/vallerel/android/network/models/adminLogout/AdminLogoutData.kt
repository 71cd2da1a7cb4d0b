/*
 * Groups an integer code, status text, a nested Data payload and an untyped token list.
 */
package app.vallerel.android.network.models.adminLogout

data class AdminLogoutData(
    val code: Int,
    val `data`: Data,
    val status: String,
    val token: List<Any>
)
