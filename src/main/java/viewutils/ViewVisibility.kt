package viewutils

import android.view.View

/** Shows the view. */
fun View.show() {
    // VISIBLE replaces any earlier GONE or INVISIBLE, so this undoes hide().
    visibility = View.VISIBLE
}

/** Hides the view, leaving no space. */
fun View.hide() {
    visibility = View.GONE
}
