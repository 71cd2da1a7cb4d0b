/*
 * Handles the cart's checkout button: it gates on login, requires a non-empty cart and loaded
 * settings, publishes cart state into the coupon view model, and then navigates to the next
 * checkout step. That step is the checkout field editor screen when that plugin is active.
 * Otherwise it is the address screen for logged-in users or the billing details screen for
 * everyone else. For logged-in users it first sets flags on the shared ApiData instance from the
 * configured ship-to destination. The fragment's defaultData must be set, or the click throws.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import android.widget.Toast;

import app.binding.CartBinding;
import app.rating.AppUtilsKt;
import app.vallerel.android.network.ApiData;
import app.vallerel.android.network.models.asyncDashboard.Value;
import app.vallerel.android.network.models.cart.CartProductItem;
import app.vallerel.android.network.models.defaultData.Active_plugins;
import app.vallerel.android.network.models.defaultData.DefaultData;
import app.vallerel.android.network.models.settings.SettingsData;
import app.vallerel.android.network.models.settings.SettingsDataItem;
import app.vallerel.android.network.models.shipping.Coupons;
import app.vallerel.viewmodel.CouponViewModel;
import app.vallerel.viewmodel.ScreenStateViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutClickListener implements View.OnClickListener {
    /**
     * When true, the stored login flag is checked and a logged-out user is sent to the login
     * screen.
     */
    public final boolean $checkLogin;
    /**
     * Checked first; when true the click only shows a toast and nothing else runs.
     */
    public final boolean $isUserNotLoggedIn;
    public final CartFragment fragment;
    /**
     * Store settings list; when null the click falls through to the "Add Products to cart" toast,
     * the same as an empty cart.
     */
    public final SettingsData value;

    public CheckoutClickListener(boolean isUserNotLoggedIn, CartFragment cartFragment, boolean checkLogin, SettingsData settingsData) {
        this.$isUserNotLoggedIn = isUserNotLoggedIn;
        this.fragment = cartFragment;
        this.$checkLogin = checkLogin;
        this.value = settingsData;
    }

    @Override
    public final void onClick(View view) {
        int i = CartFragment.NO_REQUEST;
        CartFragment cartFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        if (this.$isUserNotLoggedIn) {
            Toast.makeText(cartFragment.requireContext(), "Please login and proceed to checkout", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.$checkLogin) {
            // Reads the stored login flag at click time, defaulting to false, so a user who logged
            // in after this listener was built passes.
            Context requireContext = cartFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            if (!requireContext.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
                cartFragment.getSignInViewModel().getFlagB().setValue(Boolean.FALSE);
                cartFragment.showInHomeActivity(new LoginFragment());
                return;
            }
        }
        // An empty cart or null settings both skip to the toast at the end.
        if (!cartFragment.getCartItems().isEmpty()) {
            SettingsData settings = this.value;
            if (settings != null) {
                ArrayList<CartProductItem> cartItems = cartFragment.getCartItems();
                // true as soon as one product in the cart is virtual
                boolean hasVirtualProduct = false;
                if (!(cartItems instanceof Collection) || !cartItems.isEmpty()) {
                    Iterator<CartProductItem> it = cartItems.iterator();
                    while (it.hasNext()) {
                        // A cart item with no original product counts as not virtual; a product
                        // whose virtual flag is null makes checkNotNull throw.
                        Value product = it.next().getOriginalProduct();
                        Boolean virtual = product != null ? product.getVirtual() : Boolean.FALSE;
                        Intrinsics.checkNotNull(virtual);
                        if (virtual) {
                            hasVirtualProduct = true;
                            break;
                        }
                    }
                }
                ArrayList arrayList = new ArrayList();
                Iterator<SettingsDataItem> it2 = settings.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (Intrinsics.areEqual(((SettingsDataItem) next).getId(), "woocommerce_ship_to_countries")) {
                        arrayList.add(next);
                    }
                }
                // Requires at least one settings item with the id "woocommerce_ship_to_countries",
                // or get(0) throws IndexOutOfBoundsException; only the first match is read.
                boolean b = Intrinsics.areEqual(((SettingsDataItem) arrayList.get(0)).getValue(), "disabled");
                Log.d("ValueOfCartData", cartFragment.getCartItems().toString());
                // isEmpty is set to false only when no cart product is virtual. All three branches
                // for a virtual cart set it to true, so b and getShipToDisabled do not change the
                // stored value.
                if (!hasVirtualProduct) {
                    cartFragment.getCartViewModel().isEmpty().setValue(Boolean.FALSE);
                } else if (b) {
                    cartFragment.getCartViewModel().isEmpty().setValue(Boolean.TRUE);
                } else if (!cartFragment.getShipToDisabled()) {
                    cartFragment.getCartViewModel().isEmpty().setValue(Boolean.TRUE);
                } else {
                    cartFragment.getCartViewModel().isEmpty().setValue(Boolean.TRUE);
                }
                String clientId = AppUtilsKt.getClientId();
                String cartTotalText = cartFragment.getBinding().tvTotalAmount.getText().toString();
                DefaultData defaultData = cartFragment.defaultData;
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                String currency_symbol = defaultData.getCurrency_symbol();
                // The currency symbol is decoded from HTML to plain text, or an empty string when
                // absent. It is passed with the settings to turn the displayed total text back
                // into a number for the subtotal.
                float cartTotal = (float) AppUtilsKt.parsePrice(cartTotalText, settings, Html.fromHtml(currency_symbol == null ? "" : currency_symbol, 63).toString());
                cartFragment.getCartViewModel().getSubtotal().setValue(cartTotal);
                CouponViewModel cartViewModel = cartFragment.getCartViewModel();
                ArrayList<CartProductItem> items = cartFragment.getCartItems();
                Intrinsics.checkNotNullParameter(items, "array");
                cartViewModel.getCartItems().setValue(items);
                ArrayList<Coupons> array = new ArrayList<>();
                // The list handed to FreeShippingCouponObserver is the same instance set as
                // shipping coupons just below, so both refer to one list.
                cartFragment.getCartViewModel().getCoupons().observe(cartFragment.getViewLifecycleOwner(), new FreeShippingCouponObserver(array));
                cartFragment.getCartViewModel().getShippingCoupons().setValue(array);
                DefaultData defaultData2 = cartFragment.defaultData;
                if (defaultData2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                Iterable active_plugins = defaultData2.getActive_plugins();
                ArrayList arrayList2 = new ArrayList();
                // Keeps plugins whose path equals the checkout field editor plugin file; one match
                // is enough to take that route.
                for (Object next2 : active_plugins) {
                    if (Intrinsics.areEqual(((Active_plugins) next2).getPlugin(), "woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php")) {
                        arrayList2.add(next2);
                    }
                }
                if (!arrayList2.isEmpty()) {
                    // This route returns before the login check and the ApiData flags below, so
                    // neither is applied when the plugin is active.
                    cartFragment.showInHomeActivity(new CheckoutFieldEditorFragment());
                    return;
                }
                Context context = cartFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Login is read again here, regardless of checkLogin, to choose between the
                // address screen and billing details.
                if (context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator<SettingsDataItem> it4 = settings.iterator();
                    while (it4.hasNext()) {
                        Object next3 = it4.next();
                        if (Intrinsics.areEqual(((SettingsDataItem) next3).getId(), "woocommerce_ship_to_destination")) {
                            arrayList3.add(next3);
                        }
                    }
                    if (!arrayList3.isEmpty()) {
                        try {
                            // "shipping" sets ready to false, "billing" sets ready to true, and
                            // any other value sets hasCache instead. Case is ignored, so "Billing"
                            // counts as billing. A null value throws inside the try and ends up
                            // handled like an unknown value.
                            String destination = ((SettingsDataItem) arrayList3.get(0)).getValue().toString();
                            if (destination.equalsIgnoreCase("shipping")) {
                                // ApiData.instance is created on first use in each branch, so the
                                // flags always land on the one shared instance.
                                if (ApiData.instance == null) {
                                    ApiData.instance = new ApiData();
                                }
                                ApiData apiData = ApiData.instance;
                                Intrinsics.checkNotNull(apiData);
                                apiData.setReady(false);
                            } else if (destination.equalsIgnoreCase("billing")) {
                                if (ApiData.instance == null) {
                                    ApiData.instance = new ApiData();
                                }
                                ApiData apiData2 = ApiData.instance;
                                Intrinsics.checkNotNull(apiData2);
                                apiData2.setReady(true);
                            } else {
                                if (ApiData.instance == null) {
                                    ApiData.instance = new ApiData();
                                }
                                ApiData apiData3 = ApiData.instance;
                                Intrinsics.checkNotNull(apiData3);
                                apiData3.setHasCache(true);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                            if (ApiData.instance == null) {
                                ApiData.instance = new ApiData();
                            }
                            ApiData apiData4 = ApiData.instance;
                            Intrinsics.checkNotNull(apiData4);
                            apiData4.setHasCache(true);
                        }
                    }
                    AddressFragment addressFragment = new AddressFragment();
                    Bundle bundle3 = new Bundle();
                    // Both next screens receive from_cart_screen set to true in their arguments.
                    bundle3.putBoolean("from_cart_screen", true);
                    addressFragment.setArguments(bundle3);
                    cartFragment.showInHomeActivity(addressFragment);
                    return;
                }
                // Reached by a logged-out user only when checkLogin was false, since the earlier
                // check would otherwise have sent them to login.
                BillingDetailsFragment billingDetailsFragment = new BillingDetailsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("from_cart_screen", true);
                billingDetailsFragment.setArguments(bundle2);
                cartFragment.showInHomeActivity(billingDetailsFragment);
                return;
            }
        }
        Toast.makeText(cartFragment.requireContext(), "Add Products to cart", Toast.LENGTH_SHORT).show();
    }
}
