/*
 * Holds a title bar, a web view and a container FrameLayout under a FrameLayout root. The caller
 * supplies all four views, and getRoot returns the outer root rather than containerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.webview.AMSWebView;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSTitleBar titleBar;
    public final AMSWebView webView;
    public final FrameLayout containerLayout;

    public WebPageBinding(FrameLayout rootLayout, AMSTitleBar titleBar,
            AMSWebView webView, FrameLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.webView = webView;
        this.containerLayout = containerLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
