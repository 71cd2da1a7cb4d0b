/*
 * Suspending call that fetches checkout fields for path through apiInterface, adding getHeaders().
 */
package app.repository

suspend fun FieldEditorRepository.checkoutFieldsContinuation(path: String) =
    apiInterface.getCheckoutFields(path, getHeaders())
