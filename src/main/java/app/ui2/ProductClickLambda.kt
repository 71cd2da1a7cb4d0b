/*
 * Handles a product tap from the cart screen by opening either the product details screen or, when
 * the theme turns on the web view interface, the product's permalink in a web screen. The details
 * path first adds the product to recently viewed and passes product_id in the arguments; the web
 * path does neither.
 */
package app.ui2

import android.os.Bundle
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import kotlin.jvm.internal.Lambda

class ProductClickLambda(val fragment: CartFragment) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val value = p1 as Value
        fragment.run {
            // A null at any level of the theme's settings chain means the details screen is shown.
            if (defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == null) {
                val apiData = ApiData.getInstance()
                apiData.addRecentlyViewedProduct(requireContext(), value, "")
                val nextScreen = ProductDetailsFragment()
                val args = Bundle()
                args.putInt("product_id",value.id)
                nextScreen.arguments = args
                showInHomeActivity(nextScreen)
            } else {
                // Only a setting of exactly 1 opens the web screen, and only with a non-empty
                // permalink; a setting of 0, or a missing permalink, falls back to details.
                val isOpenInWebView = defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1
                if (isOpenInWebView && value.permalink != null && !value.permalink.isNullOrEmpty()) {
                    val nextScreen = CustomWebFragment()
                    val args = Bundle()
                    args.putString(
                        "url",
                        value.permalink
                    )
                    nextScreen.arguments = args
                    showInHomeActivity(nextScreen)
                } else {
                    val apiData = ApiData.getInstance()
                    apiData.addRecentlyViewedProduct(requireContext(), value, "")
                    val nextScreen = ProductDetailsFragment()
                    val args = Bundle()
                    args.putInt("product_id",value.id)
                    nextScreen.arguments = args
                    showInHomeActivity(nextScreen)
                }
            }
        }
    }
}
