package app.ui.theme

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

// Loads a picture from [url] into [view]; [placeholder] (a drawable id, 0 for none) shows while it loads or when
// there is no picture.
object ImageLoader {
    fun load(context: Context, url: String?, view: ImageView, placeholder: Int) {
        val request = Glide.with(context).load(url)
        (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request).into(view)
    }
}
