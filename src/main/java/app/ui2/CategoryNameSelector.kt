/*
 * Maps a Category to its name, which is returned unchanged.
 */
package app.ui2

import app.vallerel.android.network.models.asyncDashboard.Category

object CategoryNameSelector : (Category) -> String {
    override fun invoke(category: Category): String {
        return category.name
    }
}
