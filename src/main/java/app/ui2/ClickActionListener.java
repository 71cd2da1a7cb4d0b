/*
 * Routes a click to one of five handlers by the mode given at construction, casting the single
 * target to the type that mode expects. Mode 0 toggles a check icon on the checkout field editor.
 * Modes 1 to 3 forward the click to an optional listener on a login, settings or side-menu view.
 * Every other mode forwards a menu action from a web-view title bar. When a view's listener is
 * null, the click does nothing.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.vallerel.android.R;

import com.obvomex.baselibrary.login.AMSLoginView;
import com.obvomex.baselibrary.settings.AMSSettingView;
import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar;

import app.binding.ButtonScreenBinding;
import androidx.core.content.ContextCompat;
import login.LoginViewListener;
import kotlin.jvm.internal.Intrinsics;
import settings.SettingListener;
import sidemenu.SideMenuListener;
import titlebar.TitleBarListener;
import titlebar.WebViewTitleBarListener;

public final class ClickActionListener implements View.OnClickListener {
  /**
   * Values 0 to 3 select a specific branch, and any other value falls through to the title-bar
   * branch.
   */
  public final int mode;

  public final Object target;

  public ClickActionListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 0:
            CheckoutFieldEditorFragment fragment = (CheckoutFieldEditorFragment) target;
            int INITIAL_VALUE = CheckoutFieldEditorFragment.INITIAL_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ButtonScreenBinding binding = fragment.getBinding();
            Context requireContext = fragment.requireContext();
            // The tap animation plays on every click, before the state flips.
            Animation animation = AnimationUtils.loadAnimation(requireContext, R.anim.view_tap);
            binding.iconThree.startAnimation(animation);
            // Flips updateAccountVisible and shows the icon for its new value: true shows the tick
            // and false shows the unchecked image. Each click alternates the state, so two clicks
            // restore the original state and icon.
            if (fragment.updateAccountVisible) {
              fragment.updateAccountVisible = false;
              fragment.getBinding().iconThree.setImageDrawable(ContextCompat.getDrawable(
                  fragment.requireContext(), R.drawable.unchecked));
            } else {
              fragment.updateAccountVisible = true;
              fragment.getBinding().iconThree.setImageDrawable(ContextCompat.getDrawable(
                  fragment.requireContext(), R.drawable.ic_tick));
            }
        break;
      case 1:
            AMSLoginView loginView = (AMSLoginView) target;
            int loginViewState = AMSLoginView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(loginView, "this$0");
            LoginViewListener loginViewListener = loginView.listener;
            // The listener may be unset, so a click that arrives before one is attached is simply
            // dropped.
            if (loginViewListener != null) {
              loginViewListener.navigateToForgotPassword();
            }
        break;
      case 2:
            AMSSettingView settingView = (AMSSettingView) target;
            int settingViewState = AMSSettingView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(settingView, "this$0");
            SettingListener settingsListener = settingView.listener;
            if (settingsListener != null) {
              settingsListener.onSettingsAction();
            }
        break;
      case 3:
            AMSSubSideMenuView ams_sub_slide_menu_header1_ll = (AMSSubSideMenuView) target;
            int subSideMenuState = AMSSubSideMenuView.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(ams_sub_slide_menu_header1_ll, "this$0");
            SideMenuListener sideMenuListener = ams_sub_slide_menu_header1_ll.listener;
            if (sideMenuListener != null) {
              sideMenuListener.onHeaderClosed();
            }
        break;
      default:
            AMSWebViewTitleBar titleBar = (AMSWebViewTitleBar) target;
            int titleBarState = AMSWebViewTitleBar.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(titleBar, "this$0");
            // Any exception from the title-bar listener is printed and swallowed, so a failing
            // listener does not break click handling.
            try {
              WebViewTitleBarListener titleBarListener = titleBar.listener;
              if (titleBarListener != null) {
                // Always reports LeftButton.MENU, whichever view carries this listener.
                titleBarListener.onTitleBarAction(AMSTitleBar.LeftButton.MENU);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
        break;
    }
  }
}
