/*
 * Maps a Category to the string form of its id, so an id of 42 gives "42".
 */
package app.ui2

import app.vallerel.android.network.models.asyncDashboard.Category

object CategoryIdSelector : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.id.toString()
    }
}
