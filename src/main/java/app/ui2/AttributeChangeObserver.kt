/*
 * Observes the selected value for one product attribute and pushes it into the product details
 * state. The attribute name is read from the shared AtomicReference on every change, so whoever
 * sets that reference decides which attribute the next value belongs to. The value is stored on
 * the matching Attribute, replaces that attribute's pair in the view model's selections, refreshes
 * the adapter and, once validation passes, starts variation matching.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.vallerel.android.network.models.asyncDashboard.Attribute
import java.util.concurrent.atomic.AtomicReference

class AttributeChangeObserver(
    val attributes: ArrayList<Attribute>,
    val fragment: ProductDetailsFragment,
    val attributeNameRef: AtomicReference<String?>
) : Observer<String> {
    override fun onChanged(value: String) {
        val selectedValue = value
        fragment.run {
            val matchingAttributes =
                this@AttributeChangeObserver.attributes.filter { it.name == attributeNameRef.get() }
            // When no attribute carries the referenced name, the change is ignored and nothing
            // else is updated.
            if (matchingAttributes.isNotEmpty()) {
                val attribute = matchingAttributes.first()
                attribute.defaultSelectedValue = selectedValue
                viewModel.run {
                    viewModel.attributeSelections
                        .filter { it.first == attribute.name.toString() }
                        .run {
                            // Only the first existing pair for this name is removed before the new
                            // one is added.
                            if (!isNullOrEmpty()) {
                                viewModel.attributeSelections.remove(this[0])
                            }
                        }
                    viewModel.attributeSelections.add(
                        Pair(
                            attribute.name.toString(), selectedValue
                        )
                    )
                    attributesAdapter?.submitList(viewModel.product.attributes!!)
                    val result =
                        viewModel.validateAttributes(
                            requireContext()
                        )
                    // Matching runs only when the first element of the validation triple is true;
                    // its third element is passed with index 0 and the view model's items.
                    if (result.first) {
                        matchVariations(
                            0,
                            result.third,
                            viewModel.items
                        )
                    }
                }
            }
        }
    }
}
