package com.obvomex.baselibrary.titlebar

import android.view.View
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import titlebar.TitleBarListener

@RunWith(RobolectricTestRunner::class)
class AMSTitleBarTest {
    @Test
    fun searchModeReportsTypedTextAndItsClearButtonEmptiesTheField() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val bar = AMSTitleBar(context)
        val events = mutableListOf<Any>()
        bar.setTitleBarListener(object : TitleBarListener {
            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
                events.add(rightButton)
            }

            override fun onTextChanged(text: String) {
                events.add(text)
            }
        })
        val field = bar.findViewById<EditText>(R.id.et_search)

        // Typed before search mode is on, so it must not reach onTextChanged; the expected events
        // start at "shoes".
        field.setText("ignored while the heading shows")
        bar.setTitleBarMode(AMSTitleBar.MODE_SEARCH)
        field.setText("shoes")
        // Clearing empties the field first, so "" is reported before the CLEAR button event.
        bar.findViewById<View>(R.id.iv_clear).performClick()

        assertEquals(listOf("shoes", "", AMSTitleBar.RightButton.CLEAR), events)
        // Search mode hides the title.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.tv_title).visibility)
    }
}
