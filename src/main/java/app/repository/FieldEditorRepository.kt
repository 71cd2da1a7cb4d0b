/*
 * Holds the ApiRepository that checkoutFieldsContinuation reaches through the apiInterface field.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class FieldEditorRepository(val apiInterface: ApiRepository) : ApiUtils()
