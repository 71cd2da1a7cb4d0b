/*
 * Orders PagesDataItem entries by their rendered title. A null title or null rendered text sorts
 * first, and an argument that is not a PagesDataItem throws ClassCastException.
 */
package app.ui2

import app.vallerel.android.network.models.pagesData.PagesDataItem

class PageTitleComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int {
    val rendered = (a as PagesDataItem).title?.rendered
    val otherRendered = (b as PagesDataItem).title?.rendered
    return compareValues(rendered, otherRendered)
  }
}
