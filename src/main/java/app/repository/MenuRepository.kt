/*
 * Fetches menu data for a caller-supplied URL and menu key inside safeApiCall, attaching headers
 * from the inherited getHeaders.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class MenuRepository(
    private val api: ApiRepository
):ApiUtils(){
    suspend fun getMenuData(url: String, menuKey: String) =
        safeApiCall{
            api.fetchMenuData(url, getHeaders(), menuKey)
        }
}
