/*
 * Handles the add-to-cart button of the product details screen. If the listener was built with
 * hasVariations false, the click does nothing. Otherwise, a variable product with attributes must
 * pass validation before it is added. An external product with a URL opens that URL in a web
 * fragment instead. Every other product is added to the cart straight away.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.binding.TabbedScreenBinding;
import kotlin.Triple;
import toast.ToastUtils;
import app.vallerel.viewmodel.ProductViewModel;

import app.vallerel.android.R;
import app.vallerel.android.network.models.asyncDashboard.Value;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

final public class ValueDetailsClickListener implements View.OnClickListener {

    final public boolean hasVariations;
    final public ProductDetailsFragment owner;
    final public Value details;

    public ValueDetailsClickListener(boolean z, ProductDetailsFragment productDetailsFragment, Value details) {

        this.hasVariations = z;
        this.owner = productDetailsFragment;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {

        final ProductDetailsFragment productDetailsFragment = this.owner;
        final Value product = this.details;
        Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(product, "$details");
        // hasVariations is fixed when the listener is created, so the button's behaviour is
        // decided at construction.
        if (this.hasVariations) {

            Collection variationAttributes = productDetailsFragment.getViewModel().getVariationAttributes();
            boolean z = true;
            // A variable product with an empty attribute list skips validation and goes on to the
            // external check and then to addToCart.
            if (productDetailsFragment.isVariableProduct() && !variationAttributes.isEmpty()) {
                Triple<Boolean, String, ?> validateAttributes = productDetailsFragment.getViewModel().validateAttributes(productDetailsFragment.requireContext());
                // The Triple's first value says whether all attributes are valid; its second is
                // appended to the error text shown to the user.
                if (validateAttributes.getFirst().booleanValue()) {
                    productDetailsFragment.addToCart(product);
                } else {
                    // On failure the button plays the error animation and a toast shows the
                    // message, and nothing is added.
                    Animation loadAnimation = AnimationUtils.loadAnimation(productDetailsFragment.requireContext(), R.anim.error_animation);
                    productDetailsFragment.getBinding().btnAddCart.startAnimation(loadAnimation);
                    StringBuilder sb = new StringBuilder();
                    sb.append(productDetailsFragment.getString(R.string.variation_data_empty));
                    sb.append(validateAttributes.getSecond());
                    ToastUtils.error(productDetailsFragment.requireContext(), sb.toString()).show();
                }
                return;
            } else if (Intrinsics.areEqual(productDetailsFragment.getViewModel().getProduct().getType(), (Object) "external")) {
                // z stays true only when the external URL has at least one character.
                if (productDetailsFragment.getViewModel().getProduct().getExternal_url().length() <= 0) {
                    z = false;
                }
                if (z) {
                    CustomWebFragment customWebFragment = new CustomWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", productDetailsFragment.getViewModel().getProduct().getExternal_url());
                    customWebFragment.setArguments(bundle);
                    productDetailsFragment.showInHomeActivity(customWebFragment);
                    return;
                }
            }
            // Reached by non-external products and by external ones with an empty URL.
            productDetailsFragment.addToCart(product);
        }
    }
}
