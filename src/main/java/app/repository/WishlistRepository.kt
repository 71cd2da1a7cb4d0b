/*
 * Declares a repository with only inherited ApiUtils behaviour and no API field.
 */
package app.repository

import app.ui.core.ApiUtils

class WishlistRepository : ApiUtils() {

}
