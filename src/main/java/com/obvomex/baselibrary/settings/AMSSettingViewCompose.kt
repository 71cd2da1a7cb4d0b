package com.obvomex.baselibrary.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vallerel.android.R
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import settings.SettingListener
import titlebar.TitleBarListener

// The settings screen's view: a title bar with its back button, and the settings' rows (language selection when the
// app offers languages, app reset), whose taps reach [listener].
class AMSSettingViewCompose @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: SettingListener? = null

    val amsTitleBar = AMSTitleBar(context)

    val amsComposeView = ComposeView(context)

    init {
        orientation = VERTICAL
        amsTitleBar.setTitleBarHeading(context.getString(R.string.settings))
        amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
                listener?.onBackClicked()
            }
        })
        addView(amsTitleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // This fills the width and sits below the title bar.
        addView(amsComposeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The first build leaves the language row out; a later setLanguageEnabled(true) adds it.
        setLanguageEnabled(false)
    }

    fun setLanguageEnabled(enabled: Boolean) {
        // Each call replaces the whole composition, so both rows are rebuilt. The listener is read
        // inside the click lambdas, so it can be set later.
        amsComposeView.setContent {
            Column(modifier = Modifier.fillMaxWidth()) {
                if (enabled) {
                    Text(
                        context.getString(R.string.language),
                        fontSize = 15.sp,
                        modifier = Modifier.fillMaxWidth().clickable { listener?.onSettingsClick() }.padding(16.dp),
                    )
                    Divider()
                }
                Text(
                    context.getString(R.string.reset_app),
                    fontSize = 15.sp,
                    modifier = Modifier.fillMaxWidth().clickable { listener?.onSettingsAction() }.padding(16.dp),
                )
                Divider()
            }
        }
    }
}
