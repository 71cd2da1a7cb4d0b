/*
 * Requests page details for one page when the instance is called, sending the page id twice, as
 * include[] and as page_id.
 */
package app.repository

import java.util.LinkedHashMap

class DetailsGetPageDetails(
    private val repository: DetailsRepository,
    private val path: String,
    private val pageId: String,
    private val pageTitle: String
) {
    suspend operator fun invoke() =
        repository.apiInterface.getPageDetails(
            path, repository.getHeaders(), LinkedHashMap<String, String>().apply {
                put("include[]", pageId)
                put("page_id", pageId)
                // An empty title adds no page_title key, so pageTitle "" sends only include[] and
                // page_id, in that insertion order.
                if (pageTitle.isNotEmpty()) {
                    put("page_title", pageTitle)
                }
            }
        )
}
