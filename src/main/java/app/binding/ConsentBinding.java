/*
 * Wraps a FrameLayout root and the consent compose view it contains as a ViewBinding. The caller
 * passes both views to the constructor, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.obvomex.baselibrary.consentview.AMSConsentComposeView;

public final class ConsentBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final AMSConsentComposeView consentView;

    public ConsentBinding(FrameLayout rootLayout, AMSConsentComposeView consentView) {
        this.rootLayout = rootLayout;
        this.consentView = consentView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
