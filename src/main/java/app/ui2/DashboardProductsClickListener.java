/*
 * One click listener serves two screens, chosen by mode. Mode 0 treats the owner as the dashboard
 * fragment and the target as a dashboard section. It builds a featured product list from app
 * settings and the server API info and shows it in the home activity. Any other mode treats the
 * owner as a page detail view and the target as page data, and passes the page to the view's
 * action listener. The owner and target given to the constructor must match the mode, or the casts
 * throw ClassCastException.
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
import app.pagedetail.PageData;
import app.pagedetail.PageListActions;
import titlebar.TitleBarListener;
import app.rating.AppUtilsKt;

import com.obvomex.baselibrary.custompages.AMSPageDetailView;

import kotlin.jvm.internal.Intrinsics;

final public class DashboardProductsClickListener implements View.OnClickListener {

    /**
     * 0 selects the featured products list; every other value selects the custom page path.
     */
    final public int mode;
    final public TitleBarListener owner;
    final public Object target;

    public DashboardProductsClickListener(TitleBarListener titleBarListener, Object featuredLabel, int mode) {

        this.mode = mode;
        this.owner = titleBarListener;
        this.target = featuredLabel;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0x0:
                DashboardFragment dashboardFragment = (DashboardFragment) owner;
                DashboardDataItem dashboardData = (DashboardDataItem) target;
                int i = DashboardFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(dashboardData, "$dashboardData");

                ProductListFragment productListFragment = new ProductListFragment();

                // ApiData.instance is created on first use, so getSettingsData below always has an
                // instance to run on.
                if (ApiData.instance == null) {
                    ApiData.instance = new ApiData();
                }
                Intrinsics.checkNotNull(ApiData.instance);

                Context requireContext = dashboardFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The pair's first element becomes order_by in the bundle and its second becomes
                // order.
                Pair<String, String> defaultSortOrder = AppUtilsKt.getDefaultSortOrder(ApiData.instance.getSettingsData(requireContext));

                String first = defaultSortOrder.getFirst();
                String second = defaultSortOrder.getSecond();
                Bundle bundle = new Bundle();
                String label = dashboardData.getLabel();
                // A missing label becomes an empty title. Html.fromHtml with flag 0 strips markup,
                // so "<b>Top</b>" is stored as "Top".
                if (label == null) {
                    label = "";
                }
                bundle.putString("postTitle", Html.fromHtml(label, 0).toString());
                StringBuilder sb = new StringBuilder();
                DefaultData defaultData = dashboardFragment.defaultData;
                // defaultData is a late-initialized field, and reading it before it is set throws
                // UninitializedPropertyAccessException. The throw on the next line is never
                // reached.
                if (defaultData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                ApiVersionInfo api_version_info = defaultData.getApi_version_info();
                ApiAmsWcGetSearchProducts api_ams_wc_get_search_products;

                // The search products URL gets "?featured=1" appended, so "U" becomes
                // "U?featured=1". If the API info or its search entry is missing, StringBuilder
                // appends the text "null", which gives "null?featured=1".
                bundle.putString("product_url", sb.append((api_version_info == null || (api_ams_wc_get_search_products = api_version_info.getApi_ams_wc_get_search_products()) == null) ? null : api_ams_wc_get_search_products.getApiUrl()).append("?featured=1").toString());
                StringBuilder sb2 = new StringBuilder();
                DefaultData defaultData2 = dashboardFragment.defaultData;
                if (defaultData2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultData");
                    throw null;
                }
                ApiVersionInfo api_version_info2 = defaultData2.getApi_version_info();
                ApiAmsWcGetProductAttributesAndTerms api_ams_wc_get_product_attributes_and_terms;

                // The filter URL follows the same rule, built from the product attributes and
                // terms endpoint.
                bundle.putString("filter_url", sb2.append((api_version_info2 == null || (api_ams_wc_get_product_attributes_and_terms = api_version_info2.getApi_ams_wc_get_product_attributes_and_terms()) == null) ? null : api_ams_wc_get_product_attributes_and_terms.getApiUrl()).append("?featured=1").toString());
                bundle.putString("order", second);
                bundle.putString("order_by", first);
                bundle.putString("productListTitle", "Featured Products");
                bundle.putBoolean("is_sticky", true);
                productListFragment.setArguments(bundle);
                dashboardFragment.showInHomeActivity(productListFragment);
                return;
            default:

                AMSPageDetailView aMSCustomPageView = (AMSPageDetailView) owner;
                PageData pageData = (PageData) target;
                Intrinsics.checkNotNullParameter(aMSCustomPageView, "this$0");
                Intrinsics.checkNotNullParameter(pageData, "$custPage");
                // If the view has no action listener set, the click does nothing.
                PageListActions pageListActions = aMSCustomPageView.actionListener;
                if (pageListActions != null) {
                    pageListActions.showPageItems(pageData);
                }
        }
    }
}
