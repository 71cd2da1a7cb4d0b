/*
 * Click handler that runs one of four actions picked by an integer selector. The same two stored
 * objects are cast to different types in each branch. The branches do this: pass a page value to a
 * one-argument callback; clear the rewards display on a cart fragment and recompute its totals;
 * forward a post item to a list adapter's item-click callback; or toggle a side-menu item through
 * the adapter's listener. The creator must pair the selector with objects of the matching types,
 * because a mismatch only fails, with ClassCastException, when the view is clicked.
 */
package adapters;

import android.text.Html;
import android.view.View;

import app.catalog.list.PostItem;
import app.catalog.list.PostListAdapter;
import app.rating.AppUtilsKt;
import app.ui2.CartFragment;
import app.vallerel.android.network.models.asyncDashboard.Value;
import app.vallerel.android.network.models.defaultData.DefaultData;
import app.vallerel.android.network.models.settings.SettingsData;
import gradientmodel.SideMenuItem;
import sidemenu.OnMenuItemListener;
import sidemenu.SideMenuAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1 and 2 have their own cases, and any other value falls to
     * the side-menu branch.
     */
    public final int kind;
    public final Object obj1;
    public final Object obj2;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.obj1 = obj;
        this.obj2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // In every branch obj1 is the receiver or callback and obj2 is the payload, so the local
        // names here are swapped relative to the fields.
        Object obj = this.obj2;
        Object obj2 = this.obj1;
        switch (this.kind) {
            case 0:
                Function1 dataInputCallback = (Function1) obj2;
                Value value = (Value) obj;
                // A null captured object raises a Kotlin null-parameter exception before the
                // callback runs, instead of reaching the callback as null.
                Intrinsics.checkNotNullParameter(dataInputCallback, "$onPageSelected");
                Intrinsics.checkNotNullParameter(value, "$page");
                dataInputCallback.invoke(value);
                return;
            case 1:
                CartFragment cartFragment = (CartFragment) obj2;
                SettingsData settingsData = (SettingsData) obj;
                int i = CartFragment.$stable;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // 8 is View.GONE, so the rewards cancel icon, amount and heading are all removed
                // from the layout.
                cartFragment.getBinding().ivRewardsCancel.setVisibility(8);
                cartFragment.getBinding().tvRewardsAmount.setVisibility(8);
                cartFragment.getBinding().tvRewardsHeading.setVisibility(8);
                String str = AppUtilsKt.getClientId();
                // Throws if no settings object was supplied, since the price formatting below
                // takes it as input.
                Intrinsics.checkNotNull(settingsData);
                DefaultData defaultData = cartFragment.defaultData;
                // defaultData is a late-initialized property, so a click before the fragment sets
                // it throws UninitializedPropertyAccessException.
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                String currency_symbol = defaultData.getCurrency_symbol();
                // A missing currency symbol becomes an empty string, so Html.fromHtml always
                // receives non-null text.
                if (currency_symbol == null) {
                    currency_symbol = "";
                }
                // The symbol is passed through Html.fromHtml to decode any HTML entities, then a
                // zero amount is formatted with the shop settings and shown with a leading minus
                // sign.
                String formatPriceWithSettings = AppUtilsKt.formatPriceWithSettings("0.0", settingsData, Html.fromHtml(currency_symbol, 63).toString());
                cartFragment.getBinding().tvRewardsAmount.setText(Html.fromHtml("-" + formatPriceWithSettings, 63));
                // The message is reset to "0" before updateTotals is called, so the recomputation
                // happens after the reward value has been cleared.
                cartFragment.getCartViewModel().getMessage().setValue("0");
                cartFragment.updateTotals();
                return;
            case 2:
                PostListAdapter postListAdapter = (PostListAdapter) obj2;
                PostItem postItem = (PostItem) obj;
                Intrinsics.checkNotNullParameter(postListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(postItem, "$item");
                postListAdapter.getOnItemClick().invoke(postItem);
                return;
            default:
                SideMenuAdapter sideMenuAdapter2 = (SideMenuAdapter) obj2;
                SideMenuItem sideMenuItem = (SideMenuItem) obj;
                Intrinsics.checkNotNullParameter(sideMenuAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(sideMenuItem, "$item");
                // A null listener makes the click do nothing. Any exception from the lookup or the
                // toggle is printed and swallowed, so it does not propagate out of onClick.
                try {
                    OnMenuItemListener menuItemListener = sideMenuAdapter2.getListener();
                    if (menuItemListener != null) {
                        menuItemListener.onItemToggle(sideMenuItem);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
