package com.obvomex.baselibrary.floatingIcon

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.vallerel.android.R
import com.bumptech.glide.Glide

// The floating chat icon of the home screen; taps reach its click listener.
class AMSFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Defaults apply only when the layout set no src or background, so layout attributes win.
        if (drawable == null) {
            setImageResource(R.drawable.ams_floating_chat)
        }
        if (background == null) {
            setBackgroundResource(R.color.ams_floating_background)
        }
        isClickable = true
    }

    // Shows the icon at [url]; the built-in chat icon stays when there is none.
    fun setIcon(url: String?) {
        // A null or empty url keeps the current image; otherwise Glide replaces it once loaded.
        if (!url.isNullOrEmpty()) {
            Glide.with(this).load(url).into(this)
        }
    }
}
