/*
 * Carries the paging details for AllAppsResponse: an Int limit and role, with page typed as Any.
 */
package app.vallerel.android.network.response

data class PageData(
    val limit: Int,
    val page: Any,
    val role: Int
)
