/*
 * Dispatches a click on kind to one of three actions. With kind 0, the blog value goes to the
 * selection callback. With kind 1, a ProductListFragment is built for sale products, given a sort
 * order from the stored settings and the search and filter URLs from the dashboard's default data,
 * and shown in the home activity. With any other kind, the side-menu item is toggled through the
 * sub-menu adapter's listener.
 */
package adapters;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.ui2.DashboardFragment;
import fragments.ProductListFragment;
import app.vallerel.android.network.ApiData;
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem;
import app.vallerel.android.network.models.asyncDashboard.Value;
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetProductAttributesAndTerms;
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetSearchProducts;
import app.vallerel.android.network.models.defaultData.ApiVersionInfo;

import gradientmodel.SideMenuItem;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import sidemenu.OnMenuItemListener;
import sidemenu.SubMenuAdapter;

public final class SectionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public SectionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                @SuppressWarnings("unchecked")
                Function1 callback = (Function1) target;
                Value blog = (Value) payload;
                Intrinsics.checkNotNullParameter(callback, "$onBlogSelected");
                Intrinsics.checkNotNullParameter(blog, "$blog");
                callback.invoke(blog);
            }
            case 1 -> {
                DashboardFragment fragment = (DashboardFragment) target;
                DashboardDataItem item = (DashboardDataItem) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "$dashboardData");
                ProductListFragment productList = new ProductListFragment();
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                // The default sort comes as a pair built from the stored settings data. Its first
                // value is sent as order_by and its second as order.
                Pair<String, String> sort = app.rating.AppUtilsKt.getDefaultSortOrder(
                        ApiData.instance.getSettingsData(fragment.requireContext()));
                Bundle args = new Bundle();
                String label = item.getLabel();
                // A null label becomes an empty string, and Html.fromHtml with flag 0 turns the
                // label's markup into plain text for the title.
                args.putString("postTitle", Html.fromHtml(label == null ? "" : label, 0).toString());
                // Reads the search-products URL through the optional version info. If either level
                // is missing, the URL stays null.
                ApiVersionInfo searchVersionInfo = fragment.defaultData.getApi_version_info();
                String productUrl = null;
                if (searchVersionInfo != null) {
                    ApiAmsWcGetSearchProducts searchProducts = searchVersionInfo.getApi_ams_wc_get_search_products();
                    if (searchProducts != null) {
                        productUrl = searchProducts.getApiUrl();
                    }
                }
                // Adds the query on_sale=1 to the search URL.
                args.putString("product_url", productUrl + "?on_sale=1");
                args.putString("order", sort.getSecond());
                args.putString("order_by", sort.getFirst());
                // The filter URL is read the same way, from the product attributes and terms
                // entry.
                ApiVersionInfo filterVersionInfo = fragment.defaultData.getApi_version_info();
                String filterUrl = null;
                if (filterVersionInfo != null) {
                    ApiAmsWcGetProductAttributesAndTerms attributesAndTerms = filterVersionInfo.getApi_ams_wc_get_product_attributes_and_terms();
                    if (attributesAndTerms != null) {
                        filterUrl = attributesAndTerms.getApiUrl();
                    }
                }
                // Adds the same on_sale=1 query to the filter URL.
                args.putString("filter_url", filterUrl + "?on_sale=1");
                args.putString("productListTitle", "Sale Products");
                args.putBoolean("is_sticky", true);
                productList.setArguments(args);
                // The arguments are set first, so the list fragment has them when it is shown.
                fragment.showInHomeActivity(productList);
            }
            default -> {
                SubMenuAdapter adapter = (SubMenuAdapter) target;
                SideMenuItem item = (SideMenuItem) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Any exception from the listener is caught and its stack trace printed, so a
                // failing toggle does not break click handling.
                try {
                    OnMenuItemListener clickListener = adapter.getListener();
                    // If no listener is registered, the click does nothing.
                    if (clickListener != null) {
                        clickListener.onItemToggle(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
