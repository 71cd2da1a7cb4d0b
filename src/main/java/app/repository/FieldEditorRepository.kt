package app.repository

import app.network.ApiRepository
import app.ui.core.ApiUtils

class FieldEditorRepository(val apiInterface: ApiRepository) : ApiUtils()
