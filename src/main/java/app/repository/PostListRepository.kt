/*
 * Holds the ApiRepository on which postListContinuation calls fetchPosts.
 */
package app.repository

import app.api.ApiRepository
import app.ui.core.ApiUtils

class PostListRepository(val apiInterface: ApiRepository) : ApiUtils()
