package extensions

import android.text.Html
import android.view.View
import android.widget.ImageView
import coil.load

/** Small helpers the dashboard's section binders use on views and API values. */

fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

/**
 * The same test as hasItems, as an extension. A null collection counts as empty.
 */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** A dashboard flag (enable, toggles) is on when it is 1. */
fun isEnabled(flag: Int?): Boolean = flag == 1

/**
 * Toggles use the same rule: null, 0 and any value other than 1 are off.
 */
fun isToggleEnabled(toggle: Int?): Boolean = isEnabled(toggle)

fun makeVisible(view: View) = view.show()

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE, not INVISIBLE, so the view also gives up its space.
    visibility = View.GONE
}

fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.setShown(shown: Boolean) = visibleIf(shown)

fun ImageView.loadImage(url: String?) {
    // A null or empty url leaves the current image in place rather than clearing it.
    if (!url.isNullOrEmpty()) load(url)
}

@JvmName("loadImageInto")
fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

/** An average rating as the API sends it ("4.50", "") for a RatingBar. */
fun String?.toRating(): Float = this?.toFloatOrNull() ?: 0f

/** A section label, which may hold HTML entities, as plain text. */
fun String?.labelText(): String = Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
