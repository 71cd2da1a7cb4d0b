/*
 * Puts getMenuData's result for token and id straight into _primaryMenu, without safeApiCall.
 */
package app.vallerel.viewmodel


suspend fun MenuViewModel.menuPrimaryMenuDataCoroutine(token: String, id: String) {
    _primaryMenu.value = repository.getMenuData(token, id)
}
