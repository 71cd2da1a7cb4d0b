package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.webview.AMSSimpleWebView;

public final class SimpleWebBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSSimpleWebView simpleWebView;

    public SimpleWebBinding(FrameLayout rootLayout, AMSSimpleWebView simpleWebView) {
        this.rootLayout = rootLayout;
        this.simpleWebView = simpleWebView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
