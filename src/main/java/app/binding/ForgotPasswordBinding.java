/*
 * Wraps the forgot-password compose view and a progress bar together with their RelativeLayout
 * root. The caller supplies all three views through the constructor, and getRoot returns that
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obvomex.baselibrary.forgotPassword.AMSForgetPasswordComposeView;

public final class ForgotPasswordBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;
    public final AMSForgetPasswordComposeView forgotPasswordView;
    public final ProgressBar progressBar;

    public ForgotPasswordBinding(RelativeLayout rootLayout,
            AMSForgetPasswordComposeView forgotPasswordView, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.forgotPasswordView = forgotPasswordView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
