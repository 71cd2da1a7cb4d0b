/*
 * Click handler with two behaviours, fixed by which constructor built it. The coupon constructor
 * sets kind 0, and a click sends the coupon code and position to the adapter's removal callback.
 * The page constructor sets kind 1, and a click logs the event and then hands the page to the menu
 * adapter's listener. Both object fields are typed Object and are cast back according to kind, so
 * each constructor sets both the kind and which object sits in which field.
 */
package adapters;

import android.util.Log;
import android.view.View;

import app.pagedetail.MenuAdapter;
import app.pagedetail.MenuItemListener;
import app.pagedetail.Page;
import app.vallerel.android.network.models.cart.CouponsAppliedProduct;

import kotlin.jvm.internal.Intrinsics;

public final class CouponClickListener implements View.OnClickListener {
    /**
     * Never passed in: each constructor hardcodes it, so the casts in onClick always match what
     * that constructor stored.
     */
    public final int kind;
    public final Object data;
    public final Object owner;
    public final int position;

    /**
     * Stores the page as owner and the menu adapter as data, which is the reverse of the roles in
     * the coupon constructor.
     */
    public CouponClickListener(int i, Page page, MenuAdapter menuAdapter) {
        this.kind = 1;
        this.position = i;
        this.owner = page;
        this.data = menuAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.data;
        Object obj2 = this.owner;
        int i = this.position;
        switch (this.kind) {
            case 0:
                CouponsAdapter couponsAdapter = (CouponsAdapter) obj2;
                CouponsAppliedProduct.CouponProperties couponProperties = (CouponsAppliedProduct.CouponProperties) obj;
                Intrinsics.checkNotNullParameter(couponsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(couponProperties, "$item");
                String code = couponProperties.getCode();
                // Only the code and the position captured at construction reach the callback; the
                // adapter itself is not changed here.
                couponsAdapter.getOnCouponRemove().invoke(code, Integer.valueOf(i));
                return;
            default:
                Page page = (Page) obj2;
                MenuAdapter menuAdapter = (MenuAdapter) obj;
                Intrinsics.checkNotNullParameter(page, "$item");
                Intrinsics.checkNotNullParameter(menuAdapter, "this$0");
                // A null menu listener leaves the click with no effect. Exceptions from logging or
                // from the listener are printed and swallowed.
                try {
                    // The log line contains the position, the page's string form and its title. It
                    // is written before the listener is looked up, so it appears even when no
                    // listener is set.
                    String str = "Inside  CLicked" + i + "----" + page + "-----" + page.title;
                    Intrinsics.checkNotNullParameter(str, "message");
                    Log.i("Base Library", str);
                    MenuItemListener menuItemListener = menuAdapter.menuItemListener;
                    if (menuItemListener != null) {
                        menuItemListener.onSubItemSelected(page);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Setting kind to 0 here sends onClick into the coupon-removal branch.
     */
    public CouponClickListener(CouponsAdapter couponsAdapter, CouponsAppliedProduct.CouponProperties couponProperties, int i) {
        this.kind = 0;
        this.owner = couponsAdapter;
        this.data = couponProperties;
        this.position = i;
    }
}
