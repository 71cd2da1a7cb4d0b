/*
 * Opens the new products list from a dashboard section. On click it builds a product list fragment
 * and shows it in the home activity. Its arguments hold the section label as title, the search and
 * filter URLs from the fragment's API info, the default sort order from app settings, and a fixed
 * heading. The steps follow the featured path of DashboardProductsClickListener, except that the
 * URLs get no query suffix and only the order key is set.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import app.vallerel.android.network.ApiData;
import app.vallerel.android.network.models.asyncDashboard.DashboardDataItem;
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetProductAttributesAndTerms;
import app.vallerel.android.network.models.defaultData.ApiAmsWcGetSearchProducts;
import app.vallerel.android.network.models.defaultData.ApiVersionInfo;
import app.vallerel.android.network.models.defaultData.DefaultData;
import kotlin.Pair;
import fragments.ProductListFragment;
import app.rating.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

final public class NewProductsClickListener implements View.OnClickListener {

    final public DashboardFragment owner;
    final public DashboardDataItem dashboardData;

    public NewProductsClickListener(DashboardFragment dashboardFragment, DashboardDataItem dashboardDataItem) {
        this.owner = dashboardFragment;
        this.dashboardData = dashboardDataItem;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.owner;
        int i = DashboardFragment.DEFAULT_POSITION;

        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        Intrinsics.checkNotNullParameter(this.dashboardData, "$dashboardData");
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        // The shared ApiData instance is created on first use, before settings are read from it.
        if (ApiData.instance == null) {
            ApiData.instance = new ApiData();
        }
        Intrinsics.checkNotNull(ApiData.instance);
        Context requireContext = dashboardFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Only the second element of the sort pair is used. No order_by key is put, so the list
        // fragment gets no sort field from this listener.
        Pair<String, String> defaultSortOrder = AppUtilsKt.getDefaultSortOrder(ApiData.instance.getSettingsData(requireContext));
        String second2 = defaultSortOrder.getSecond();
        // A null label becomes an empty title, and HTML tags are removed before the title is
        // stored.
        String label = this.dashboardData.getLabel();
        if (label == null) {
            label = "";
        }
        bundle.putString("postTitle", Html.fromHtml(label, 0).toString());
        DefaultData defaultData = dashboardFragment.defaultData;
        // Throws UninitializedPropertyAccessException when defaultData has not been set yet; the
        // throw null after it is never reached.
        if (defaultData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultData");
            throw null;
        }
        ApiVersionInfo api_version_info = defaultData.getApi_version_info();
        ApiAmsWcGetSearchProducts api_ams_wc_get_search_products;
        // The URL is stored as is, so a missing API info or search entry stores null under
        // product_url rather than a text value.
        bundle.putString("product_url", (api_version_info == null || (api_ams_wc_get_search_products = api_version_info.getApi_ams_wc_get_search_products()) == null) ? null : api_ams_wc_get_search_products.getApiUrl());
        bundle.putString("order", second2);
        DefaultData defaultData2 = dashboardFragment.defaultData;
        if (defaultData2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultData");
            throw null;
        }
        ApiVersionInfo api_version_info2 = defaultData2.getApi_version_info();
        ApiAmsWcGetProductAttributesAndTerms api_ams_wc_get_product_attributes_and_terms;
        // The filter URL follows the same rule and can likewise be null.
        bundle.putString("filter_url", (api_version_info2 == null || (api_ams_wc_get_product_attributes_and_terms = api_version_info2.getApi_ams_wc_get_product_attributes_and_terms()) == null) ? null : api_ams_wc_get_product_attributes_and_terms.getApiUrl());
        bundle.putString("productListTitle", "New Products");
        bundle.putBoolean("is_sticky", true);
        productListFragment.setArguments(bundle);
        dashboardFragment.showInHomeActivity(productListFragment);

    }
}
