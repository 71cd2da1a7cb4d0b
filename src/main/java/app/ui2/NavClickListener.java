/*
 * Another shared click handler where an int picks the action and an Object owner is cast to match.
 * It opens shipping details from the address screen, or forwards back, rate and wishlist clicks
 * from library views to their listeners. Listener-based cases do nothing when no listener is
 * attached.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import com.obvomex.baselibrary.forgotPassword.AMSForgetPasswordComposeView;
import com.obvomex.baselibrary.settings.AMSSettingView;
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import forgotpassword.ForgotPasswordListener;
import kotlin.jvm.internal.Intrinsics;
import settings.SettingListener;
import sidemenu.SideMenuListener;
import titlebar.TitleBarListener;

// ─────────────────────────────────────────────────────────────────────────────
// CLICK HANDLERS
// ─────────────────────────────────────────────────────────────────────────────

public final class NavClickListener implements View.OnClickListener {
    /**
     * Cast in onClick to AddressFragment, AMSForgetPasswordComposeView, AMSSettingView,
     * AMSSideMenuView or AMSTitleBar according to type; a mismatch throws ClassCastException.
     */
    public final Object fragRef;
    /**
     * 0 address, 1 forgot password, 2 settings, 3 side menu; any other value treats fragRef as an
     * AMSTitleBar.
     */
    public final int type;

    public NavClickListener(Object ref, int type) {
        this.type = type;
        this.fragRef = ref;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object ref = this.fragRef;
        switch (type) {
            case 0:
                AddressFragment f = (AddressFragment) ref;
                int addressFlag = AddressFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(f, "this$0");
                ShippingDetailsFragment fragment = new ShippingDetailsFragment();
                Bundle bundle = new Bundle();
                // Copies the address screen's fromCartScreen flag into the shipping screen's
                // arguments under "from_cart_screen".
                bundle.putBoolean("from_cart_screen", f.fromCartScreen);
                fragment.setArguments(bundle);
                f.showInHomeActivity(fragment);
                return;

            case 1:
                Intrinsics.checkNotNullParameter((AMSForgetPasswordComposeView) ref, "this$0");
                int forgotPasswordFlag = AMSForgetPasswordComposeView.DEFAULT_FLAG;
                ForgotPasswordListener forgotPasswordListener = ((AMSForgetPasswordComposeView) ref).listener;
                // The forgot-password, settings and side menu cases each call one listener method:
                // onBackPressed, onBackClicked and onRateClicked.
                if (forgotPasswordListener != null) {
                    forgotPasswordListener.onBackPressed();
                }

                return;
            case 2:
                Intrinsics.checkNotNullParameter((AMSSettingView) ref, "this$0");
                int settingFlag = AMSSettingView.DEFAULT_FLAG;
                SettingListener settingListener = ((AMSSettingView) ref).listener;
                if (settingListener != null) {
                    settingListener.onBackClicked();
                }

                return;
            case 3:
                Intrinsics.checkNotNullParameter((AMSSideMenuView) ref, "this$0");
                int sideMenuFlag = AMSSideMenuView.DEFAULT_FLAG;
                SideMenuListener sideMenuListener = ((AMSSideMenuView) ref).listener;
                if (sideMenuListener != null) {
                    sideMenuListener.onRateClicked();
                }

                return;
            default:
                // The default case covers every type other than 0 to 3.
                Intrinsics.checkNotNullParameter((AMSTitleBar) ref, "this$0");
                int titleBarFlag = AMSTitleBar.$stable;

                // The WISH right-button click goes to the title bar listener; exceptions from it
                // are printed and not rethrown.
                try {
                    TitleBarListener titleBarListener = ((AMSTitleBar) ref).titleBarListener;
                    if (titleBarListener != null) {
                        titleBarListener.onRightButtonClick(AMSTitleBar.RightButton.WISH);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
        }
    }
}
