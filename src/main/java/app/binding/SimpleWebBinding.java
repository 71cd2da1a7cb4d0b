/*
 * Wraps a FrameLayout root and its simple web view as a ViewBinding. The caller passes both views
 * to the constructor, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.webview.AMSSimpleWebView;

public final class SimpleWebBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSSimpleWebView simpleWebview;

    public SimpleWebBinding(FrameLayout rootLayout, AMSSimpleWebView simpleWebview) {
        this.rootLayout = rootLayout;
        this.simpleWebview = simpleWebview;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
