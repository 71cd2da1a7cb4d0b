package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.binding.FragmentCartBinding;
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
    public final boolean $checkLogin;
    public final boolean $isUserNotLoggedIn;
    public final CartFragment fragment;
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
        Intrinsics.g(cartFragment, "this$0");
        if (this.$isUserNotLoggedIn) {
            jf.a_2.c(cartFragment.requireContext(), "Please login and proceed to checkout", 0).show();
            return;
        }
        if (this.$checkLogin) {
            Context requireContext = cartFragment.requireContext();
            Intrinsics.f(requireContext, "requireContext()");
            if (!requireContext.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
                ((ScreenStateViewModel) cartFragment.signInViewModel.getValue()).isLoggedIn.setValue(Boolean.FALSE);
                cartFragment.showInHomeActivity(new LoginFragment());
                return;
            }
        }
        if (!cartFragment.cartItems.isEmpty()) {
            SettingsData settings = this.value;
            if (settings != null) {
                ArrayList<CartProductItem> cartItems = cartFragment.cartItems;
                // true as soon as one product in the cart is virtual
                boolean hasVirtualProduct = false;
                if (!(cartItems instanceof Collection) || !cartItems.isEmpty()) {
                    Iterator<CartProductItem> it = cartItems.iterator();
                    while (it.hasNext()) {
                        Value product = it.next().getOriginalProduct();
                        Boolean virtual = product != null ? product.getVirtual() : null;
                        Intrinsics.d(virtual);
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
                    if (Intrinsics.b(((SettingsDataItem) next).getId(), "woocommerce_ship_to_countries")) {
                        arrayList.add(next);
                    }
                }
                boolean b = Intrinsics.b(((SettingsDataItem) arrayList.get(0)).getValue(), "disabled");
                androidx.lifecycle.q0_2.t("ValueOfCartData", cartFragment.cartItems.toString());
                if (!hasVirtualProduct) {
                    cartFragment.getCartViewModel().hasVirtualProducts.setValue(Boolean.FALSE);
                } else if (b) {
                    cartFragment.getCartViewModel().hasVirtualProducts.setValue(Boolean.TRUE);
                } else if (!cartFragment.shipToDisabled) {
                    cartFragment.getCartViewModel().hasVirtualProducts.setValue(Boolean.TRUE);
                } else {
                    cartFragment.getCartViewModel().hasVirtualProducts.setValue(Boolean.TRUE);
                }
                String clientId = AppUtilsKt.clientId;
                String cartTotalText = ((FragmentCartBinding) cartFragment.getBinding()).cartTotalText.getText().toString();
                DefaultData defaultData = cartFragment.defaultData;
                if (defaultData == null) {
                    Intrinsics.n("defaultData");
                    throw null;
                }
                String currency_symbol = defaultData.getCurrency_symbol();
                float cartTotal = (float) AppUtilsKt.parsePrice(cartTotalText, settings, Html.fromHtml(currency_symbol == null ? "" : currency_symbol, 63).toString());
                cartFragment.getCartViewModel().cartTotal.setValue(cartTotal);
                CouponViewModel cartViewModel = cartFragment.getCartViewModel();
                ArrayList<CartProductItem> items = cartFragment.cartItems;
                Intrinsics.g(items, "array");
                cartViewModel.cartItems.setValue(items);
                ArrayList<Coupons> array = new ArrayList<>();
                cartFragment.getCartViewModel().couponsData.observe(cartFragment.getViewLifecycleOwner(), new CouponsObserver(array));
                cartFragment.getCartViewModel().coupons.setValue(array);
                DefaultData defaultData2 = cartFragment.defaultData;
                if (defaultData2 == null) {
                    Intrinsics.n("defaultData");
                    throw null;
                }
                Iterable active_plugins = defaultData2.getActive_plugins();
                ArrayList arrayList2 = new ArrayList();
                for (Object next2 : active_plugins) {
                    if (Intrinsics.b(((Active_plugins) next2).getPlugin(), "woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php")) {
                        arrayList2.add(next2);
                    }
                }
                if (!arrayList2.isEmpty()) {
                    cartFragment.showInHomeActivity(new CheckoutFieldEditorFragment());
                    return;
                }
                Context context = cartFragment.requireContext();
                Intrinsics.f(context, "requireContext()");
                if (context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false)) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator<SettingsDataItem> it4 = settings.iterator();
                    while (it4.hasNext()) {
                        Object next3 = it4.next();
                        if (Intrinsics.b(((SettingsDataItem) next3).getId(), "woocommerce_ship_to_destination")) {
                            arrayList3.add(next3);
                        }
                    }
                    if (!arrayList3.isEmpty()) {
                        try {
                            String destination = ((SettingsDataItem) mf.w_2.P0(arrayList3)).getValue().toString();
                            if (oi.k_2.a0(destination, "shipping", true)) {
                                if (ApiData.instance == null) {
                                    ApiData.instance = new ApiData();
                                }
                                ApiData apiData = ApiData.instance;
                                Intrinsics.d(apiData);
                                apiData.isReady = false;
                            } else if (oi.k_2.a0(destination, "billing", true)) {
                                if (ApiData.instance == null) {
                                    ApiData.instance = new ApiData();
                                }
                                ApiData apiData2 = ApiData.instance;
                                Intrinsics.d(apiData2);
                                apiData2.isReady = true;
                            } else {
                                if (ApiData.instance == null) {
                                    ApiData.instance = new ApiData();
                                }
                                ApiData apiData3 = ApiData.instance;
                                Intrinsics.d(apiData3);
                                apiData3.hasCache = true;
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                            if (ApiData.instance == null) {
                                ApiData.instance = new ApiData();
                            }
                            ApiData apiData4 = ApiData.instance;
                            Intrinsics.d(apiData4);
                            apiData4.hasCache = true;
                        }
                    }
                    AddressFragment addressFragment = new AddressFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putBoolean("from_cart_screen", true);
                    addressFragment.setArguments(bundle3);
                    cartFragment.showInHomeActivity(addressFragment);
                    return;
                }
                BillingDetailsFragment billingDetailsFragment = new BillingDetailsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("from_cart_screen", true);
                billingDetailsFragment.setArguments(bundle2);
                cartFragment.showInHomeActivity(billingDetailsFragment);
                return;
            }
        }
        jf.a_2.c(cartFragment.requireContext(), "Add Products to cart", 0).show();
    }
}
