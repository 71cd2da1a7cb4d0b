package app.ui.theme

import android.content.Context
import android.widget.ImageView
import coil.load

/** Loads list images from their URL into an ImageView; [placeholder] (a drawable id, 0 for none) shows meanwhile. */
object ImageLoader {
    fun loadImage(context: Context, url: String?, view: ImageView, placeholder: Int) {
        // A null or empty URL makes no request; with placeholder 0 the view keeps its previous
        // image.
        if (url.isNullOrEmpty()) {
            if (placeholder != 0) view.setImageResource(placeholder)
            return
        }
        view.load(url) {
            if (placeholder != 0) placeholder(placeholder)
        }
    }
}
