/*
 * Reacts to the shipping method API result. On a non-empty success, it turns each method into a
 * ShippingOption and builds button colours from the theme. Both are then bound to the fragment's
 * compose view. An empty success sends the user back with an address error. Any other value shows
 * a retry toast. In every case the progress bar is hidden.
 */
package app.ui2

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import app.ui.core.ApiResult
import app.binding.FragmentShippingMethodBinding
import app.config.AppConfigHolder
import app.shippinglist.ShippingOption
import app.shippinglist.ShippingUiState
import toast.ToastUtils
import app.vallerel.android.R
import app.vallerel.android.network.models.shipping.ShippingMethodResponse
import java.math.BigDecimal

class ShippingResultObserver<T>(
    private val fragment: ShippingFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        if (value is ApiResult.Success<*>) {
            fragment.binding.progressBar.visibility = View.GONE
            // The data is cast to a nullable list, so a null list and an empty list both take the
            // address-error path below.
            val list = value.data as List<ShippingMethodResponse>?
            if (list != null && !list.isEmpty()) {
                // The methods are appended, not replaced, so a later success adds to the entries
                // already held.
                fragment.shippingMethods.addAll(list)
                val options = ArrayList<ShippingOption>()
                var index = 0
                while (index < list.size) {
                    val response = list[index]
                    val option = ShippingOption()
                    option.id = response.id
                    option.title = response.title
                    option.methodId = response.method_id
                    // Cost and tax are added as exact decimals. For example, "10.00" plus "1.50"
                    // gives "11.50", with the wider scale kept.
                    val total = BigDecimal(response.cost).add(BigDecimal(response.tax))
                    option.cost = total.toString()
                    val symbol = AppConfigHolder.defaultData?.currency_symbol ?: ""
                    // The symbol is HTML-decoded before display. A missing config gives an empty
                    // symbol.
                    option.currencySymbol = Html.fromHtml(symbol, 63).toString()
                    options.add(option)
                    index++
                }
                val state = ShippingUiState()
                val defaultData = AppConfigHolder.defaultData
                state.buttonColor = defaultData?.theme?.base_style?.button_color_object?.app_data?.let { AppConfigHolder.toColorSpec(it) }
                // Only the first colour stop of the theme's button text colour is used. A null or
                // empty list leaves buttonTextColors unset.
                val textColors = defaultData?.theme?.base_style?.button_text_color_object?.let { AppConfigHolder.toColorSpec(it.app_data).colorStops }
                if (textColors != null && !textColors.isEmpty()) {
                    state.buttonTextColors = textColors.first()
                }
                state.continueText = fragment.resources.getString(R.string.continue_)
                fragment.binding.shippingMethodsComposeView.bind(options, state)
                return
            }

            // With no methods for the address, the user gets an error toast and is sent back.
            ToastUtils.error(
                fragment.requireContext(),
                fragment.resources.getString(R.string.change_your_address)
            ).show()
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }

        // Both branches hide the progress bar. Any value that is not a Success, Error or
        // otherwise, then shows the retry toast.
        if (value !is ApiResult.Error) {
            fragment.binding.progressBar.visibility = View.GONE
        } else {
            fragment.binding.progressBar.visibility = View.GONE
        }

        ToastUtils.error(fragment.requireContext(), "Please try again later!").show()
    }
}
