package app.repository

suspend fun FieldEditorRepository.checkoutFieldsContinuation(path: String): Any {
    return apiInterface.getCheckoutFields(path, buildParams())
}
