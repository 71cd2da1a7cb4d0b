/*
 * Holds the ApiRepository that both the post-details and related-posts extension calls use.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class DetailsRepository(val apiInterface: ApiRepository) : ApiUtils()
