/*
 * Routes clicks from several screens through one View.OnClickListener: kind picks the action and
 * value carries the object that action needs. Kinds 0, 2 and 3 open another fragment through
 * showInHomeActivity. Kind 1 dismisses a dialog, kind 4 validates a reward-points entry before
 * asking for a discount, and kind 5 forwards to a my-apps listener. Any other kind sends a back
 * press to a title bar listener. The code that builds the listener must pair kind with the
 * matching value type, or the click fails with ClassCastException.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.binding.FragmentRedeemRewardsBinding;
import app.vallerel.android.R;
import app.vallerel.android.network.models.rewards.RewardsData;

import com.obvomex.baselibrary.myapp.AMSMyAppsView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import myapps.AmsMyAppsListener;
import titlebar.TitleBarListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; every value outside 0 to 5 falls to the title-bar
     * branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match kind when the listener is built.
     */
    public final Object value;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean isEmpty;
        String maxDiscount;
        switch (this.kind) {
            case 0:
                CartFragment cartFragment = (CartFragment) this.value;
                int i2 = CartFragment.NO_REQUEST;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                Context requireContext = cartFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The login flag is read with a default of false, so a missing entry counts as
                // logged out and the click then does nothing.
                if (requireContext.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
                    cartFragment.showInHomeActivity(new RedeemRewardsFragment());
                    return;
                }
                return;
            case 1:
                AlertDialog dialog = (AlertDialog) this.value;
                int i3 = CheckoutFieldEditorFragment.INITIAL_VALUE;
                dialog.dismiss();
                return;
            case 2:
                DashboardFragment dashboardFragment = (DashboardFragment) this.value;
                int i4 = DashboardFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                dashboardFragment.showInHomeActivity(new CartFragment());
                return;
            case 3:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) this.value;
                Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
                productDetailsFragment.showInHomeActivity(new CartFragment());
                return;
            case 4:
                RedeemRewardsFragment rewardsFragment = (RedeemRewardsFragment) this.value;
                int i6 = RedeemRewardsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(rewardsFragment, "this$0");
                View progressBar = rewardsFragment.getBinding().progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                // Made visible before any validation runs, so it is already showing when any of
                // the error messages below are raised.
                progressBar.setVisibility(View.VISIBLE);
                String enteredPoints = String.valueOf(rewardsFragment.getBinding().etCoupon.getText());
                // TextUtils.isDigitsOnly returns true for an empty string, which is why emptiness
                // is checked separately right after.
                if (TextUtils.isDigitsOnly(enteredPoints)) {
                    if (enteredPoints.length() == 0) {
                        isEmpty = true;
                    } else {
                        isEmpty = false;
                    }
                    if (isEmpty) {
                        rewardsFragment.showCouponError("Please enter your reward points");
                        return;
                    }
                    try {
                        // Checks run in order: over balance, exact "0", below minimum, then
                        // accept. For example, with a balance of 100, "150" fails here, while "60"
                        // with a minimum of 50 goes on to fetchEffectiveDiscount. Text too long
                        // for an int, such as "99999999999", throws NumberFormatException and
                        // lands in the catch below.
                        if (Integer.parseInt(enteredPoints) > rewardsFragment.pointsBalance) {
                            String message = rewardsFragment.getResources().getString(R.string.cantEnter) + " " + rewardsFragment.pointsBalance;
                            RewardsData data = rewardsFragment.rewardsData;
                            if (data != null) {
                                maxDiscount = data.getWc_points_rewards_cart_max_discount();
                            } else {
                                maxDiscount = null;
                            }
                            // When a cart maximum discount is configured, the message shows that
                            // amount converted to points instead of the raw balance. A non-numeric
                            // maximum makes Float.parseFloat throw, and the catch below reports it
                            // as "Please enter a smaller number".
                            if (maxDiscount != null) {
                                float parseFloat = Float.parseFloat(maxDiscount);
                                // Rounds to two decimals with Locale.ENGLISH so the text always
                                // uses a dot and parses back with Float.parseFloat; for example
                                // "7.5" becomes "7.50" and then 7.5.
                                String str2 = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(parseFloat)}, 1));
                                Intrinsics.checkNotNullExpressionValue(str2, "format(locale, this, *args)");
                                float floatValue = Float.parseFloat(str2);
                                RewardsData data2 = rewardsFragment.rewardsData;
                                String amountToPointsText = RedeemRewardsFragment.amountToPointsText(data2 != null ? data2.getWc_points_rewards_redeem_points_ratio() : null, floatValue);
                                message = rewardsFragment.getResources().getString(R.string.cantEnter) + " " + amountToPointsText;
                            }
                            rewardsFragment.showCouponError(message);
                        } else if (Intrinsics.areEqual(enteredPoints, "0")) {
                            rewardsFragment.showCouponError("Please enter your reward points");
                        } else if (Double.parseDouble(enteredPoints) < rewardsFragment.minimumRedeemPoints) {
                            rewardsFragment.showCouponError("You haven't met the minimum points to redeem");
                        } else {
                            rewardsFragment.fetchEffectiveDiscount();
                            // The input is disabled once a valid entry has been handed to
                            // fetchEffectiveDiscount.
                            rewardsFragment.getBinding().etCoupon.setEnabled(false);
                        }
                    } catch (NumberFormatException unused) {
                        rewardsFragment.showCouponError("Please enter a smaller number");
                    }
                } else {
                    rewardsFragment.showCouponError("Please enter digits");
                }
                return;
            case 5:
                AMSMyAppsView myAppsView = (AMSMyAppsView) this.value;
                int i7 = AMSMyAppsView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(myAppsView, "this$0");
                AmsMyAppsListener listener = myAppsView.listener;
                // With no listener attached the click is ignored.
                if (listener != null) {
                    listener.openWebsite();
                    return;
                }
                return;
            default:
                AMSTitleBar titleBar = (AMSTitleBar) this.value;
                int i8 = AMSTitleBar.$stable;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                // Anything the listener throws is printed and swallowed, so a failing back handler
                // does not propagate out of the click.
                try {
                    TitleBarListener titleBarListener = titleBar.titleBarListener;
                    if (titleBarListener != null) {
                        titleBarListener.onLeftButtonClick(AMSTitleBar.LeftButton.BACK);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
