/*
 * Whenever c is called with a page index, asks the fragment to observe load state for that index
 * with its current viewStyle.
 */
package app.ui2

import androidx.viewpager2.widget.ViewPager2

class PagePositionListener(val fragment: NavigationFragment) : ViewPager2.e_2() {
  override fun c(i: Int) {
    fragment.observeLoadState(i, fragment.viewStyle)
  }
}
