package com.obvomex.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

// A page with a heading over a web view that opens [loadUrl]'s address and the links in it.
class AMSSimpleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val heading = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 18f
        // These paddings are raw pixels, not dp.
        setPadding(16, 24, 16, 24)
    }
    /**
     * With a WebViewClient set, links load inside this view instead of being handed to another
     * app.
     */
    val webView = WebView(context).apply { webViewClient = WebViewClient() }

    init {
        orientation = VERTICAL
        addView(heading, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The page takes all the height left below the heading.
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setTitleHeading(title: String) {
        heading.text = title
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }
}
