/*
 * Routes clicks from several screens through one listener. The constructor pairs a target object
 * with an integer, and onClick casts the target to the type that the integer selects. Id 0 logs
 * out from HomeActivity, and id 1 opens the review form. Id 2 toggles the separate shipping
 * address form, id 3 asks the apps view to refresh, and any other id reports a close tap from the
 * title bar. A target whose type does not match its id fails with ClassCastException on the first
 * click.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.FormBinding;
import app.ui2.ProductDetailsFragment;
import app.ui2.ShippingDetailsFragment;
import app.ui2.WriteReviewFragment;

import app.vallerel.android.R;
import app.vallerel.android.ui.activities.MainActivity;
import app.vallerel.android.ui.activities.HomeActivity;

import myapps.AmsMyAppsListener;

import com.obvomex.baselibrary.myapp.AMSMyAppsView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import titlebar.TitleBarListener;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls to the title bar branch.
     */
    public final int classId;
    /**
     * Must be an instance of the class that the chosen branch casts to.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                int defaultPageIndex = HomeActivity.DEFAULT_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each key is removed with its own edit and apply, clearing login, profile, cart,
                // recent views, language and dashboard data from CMS_SHARED_PREFERENCES; mode 0 is
                // MODE_PRIVATE.
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("isLoggedIn").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("login_data").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("user_profile_data").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("cart_products").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("recently_viewed_products").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("local").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("language").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("selected_language_code").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("selected_language_name").apply();
                activity.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().remove("dashboard_data").apply();
                // Language is reset to English only after the saved language keys are gone.
                activity.setLanguage("en");
                // Opens MainActivity with from_app_launch set to false; this activity is not
                // finished here.
                Intent intent = new Intent(activity, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_app_launch", false);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            case 1:
                ProductDetailsFragment productFragment = (ProductDetailsFragment) target;
                Intrinsics.checkNotNullParameter(productFragment, "this$0");
                // Every tap creates a new WriteReviewFragment.
                productFragment.showInHomeActivity(new WriteReviewFragment());
                return;
            case 2:
                ShippingDetailsFragment shippingFragment = (ShippingDetailsFragment) target;
                int noFlag = ShippingDetailsFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(shippingFragment, "this$0");
                // Only the flag decides the direction of the toggle, so the flag, form visibility
                // and icon must change together.
                if (shippingFragment.shipDiffAddressEnabled) {
                    shippingFragment.shipDiffAddressEnabled = false;
                    View hiddenFormParent = shippingFragment.getBinding().clShippingFormParent;
                    Intrinsics.checkNotNullExpressionValue(hiddenFormParent, "binding.clShippingFormParent");
                    // 8 is View.GONE, so the hidden form takes no layout space and the checkbox
                    // icon shows unchecked.
                    hiddenFormParent.setVisibility(8);
                    FormBinding formBinding = shippingFragment.getBinding();
                    Context context = shippingFragment.requireContext();
                    formBinding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unchecked));
                    return;
                }
                shippingFragment.shipDiffAddressEnabled = true;
                View shownFormParent = shippingFragment.getBinding().clShippingFormParent;
                Intrinsics.checkNotNullExpressionValue(shownFormParent, "binding.clShippingFormParent");
                // 0 is View.VISIBLE; the form appears and the icon switches to a tick.
                shownFormParent.setVisibility(0);
                FormBinding shownBinding = shippingFragment.getBinding();
                Context shownContext = shippingFragment.requireContext();
                shownBinding.iconView.setImageDrawable(ContextCompat.getDrawable(shownContext, R.drawable.ic_tick));
                return;
            case 3:
                AMSMyAppsView myAppsView = (AMSMyAppsView) target;
                int myAppsFlag = AMSMyAppsView.STABILITY_FLAG;
                Intrinsics.checkNotNullParameter(myAppsView, "this$0");
                AmsMyAppsListener adapterListener = myAppsView.listener;
                // With no listener registered, the tap is ignored.
                if (adapterListener != null) {
                    adapterListener.onRefresh();
                    return;
                }
                return;
            default:
                AMSTitleBar titleBar = (AMSTitleBar) target;
                int titleBarFlag = AMSTitleBar.$stable;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                // Exceptions thrown by the listener are printed and swallowed, so a failing
                // callback does not crash the click.
                try {
                    TitleBarListener titleBarListener = titleBar.titleBarListener;
                    if (titleBarListener == null) {
                        return;
                    }
                    // This branch always reports the CLOSE button.
                    titleBarListener.onRightButtonClick(AMSTitleBar.RightButton.CLOSE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
