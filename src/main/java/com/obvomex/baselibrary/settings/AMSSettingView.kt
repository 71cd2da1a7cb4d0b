package com.obvomex.baselibrary.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.vallerel.android.R
import settings.SettingListener

// The settings view: its back button and the settings' taps reach [listener].
class AMSSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: SettingListener? = null

    init {
        orientation = VERTICAL
        val back = ImageView(context)
        back.setImageResource(R.drawable.ams_menu_back)
        back.contentDescription = context.getString(R.string.ams_forgot_password_back)
        // The listener is read at tap time, so it can be assigned after construction.
        back.setOnClickListener { listener?.onBackClicked() }
        // This converts 48 dp to px. At a density of 2.0 that is 96 px square.
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(back, LayoutParams(size, size))
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0
    }
}
