/*
 * Prepares the product's variation picker and then listens for attribute changes. Every variation
 * attribute first gets a defaultSelectedValue: saved user choices come first, then the product's
 * default_attributes, and otherwise the choose-option placeholder. A non-empty list is shown in
 * rvVariations through a SimpleRecyclerAdapter whose rows are bound by VariationRowBinder; an
 * empty list hides the view. The row binder and the AttributeChangeObserver share one
 * AtomicReference, which starts as "".
 */
package app.ui2

import app.ui.core.SimpleRecyclerAdapter
import android.view.View
import android.widget.TextView
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TabbedScreenBinding
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Attribute
import java.util.concurrent.atomic.AtomicReference

class VariationSetupAction(
    private val owner: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {

        val text = "Array of attributes is ----------------------" + owner.viewModel.items
        Log.i(ProductDetailsFragment::class.java.name, text)
        // This one reference is passed to both the row binder and the observer, so a value one of
        // them sets can be read by the other.
        val areAttributesSelected = AtomicReference<String?>("")

        val attributeList = owner.viewModel.getVariationAttributes();

        if (attributeList.isNotEmpty()) {

            for (parentAttribute in attributeList) {
                var areDefaultAttributesSet = false

                // Saved user choices take priority, and default_attributes are consulted only when
                // the saved string is empty.
                if (owner.viewModel.addedProductAttributes.isNotEmpty()) {
                    var isVariationSelected = false
                    // For example, "Color:Red, Size:M" splits into "Color:Red" and " Size:M". The
                    // name is trimmed and matched without regard to case, so "Color" gets "Red".
                    val selectedAttributes = owner.viewModel.addedProductAttributes.split(",")

                    for (selectedAttribute in selectedAttributes) {
                        val selectedPair = selectedAttribute.split(":")

                        if (selectedPair.isNotEmpty() &&
                            parentAttribute.name.toString().equals(
                                selectedPair.first().trim().toString(),
                                true
                            )
                        ) {
                            // An entry with no colon, such as "Color", has no second part, so the
                            // index throws and is caught. The attribute still counts as selected
                            // and keeps its earlier value. When names repeat, the last match wins.
                            try {
                                parentAttribute.defaultSelectedValue = selectedPair[1].trim().toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            isVariationSelected = true
                        }
                    }

                    // Attributes missing from the saved string fall back to the placeholder.
                    if (!isVariationSelected) {
                        parentAttribute.defaultSelectedValue = owner.getString(R.string.choose_option_)
                    }

                } else {

                    val attributesAttributes = owner.viewModel.product.default_attributes

                    if (attributesAttributes.isNullOrEmpty()) {
                        parentAttribute.defaultSelectedValue = owner.getString(R.string.choose_option_)
                    } else {
                        // Unlike saved choices, this is an exact, case-sensitive name match. A
                        // null option gives the placeholder, and the last match wins.
                        for (attribute in owner.viewModel.product.default_attributes!!) {

                            if (parentAttribute.name == attribute.name) {
                                parentAttribute.defaultSelectedValue =
                                    attribute.option ?: owner.getString(R.string.choose_option_)
                                areDefaultAttributesSet = true
                            }
                        }

                        if (!areDefaultAttributesSet) {
                            parentAttribute.defaultSelectedValue = owner.getString(R.string.choose_option_)
                        }
                    }
                }
            }
            // The view is made visible before the adapter is attached.
            owner.binding.rvVariations.visibility = View.VISIBLE


            val onVariationChanged = VariationRowBinder(
                areAttributesSelected,
                owner
            )

            // The adapter is stored on the owner so that other code in the fragment can reach the
            // same instance.
            owner.attributesAdapter = SimpleRecyclerAdapter<Attribute>(
                R.layout.layout_item_variation,
                attributeList,
                onVariationChanged
            )


            val recyclerView =(owner.binding.rvVariations)
            recyclerView.layoutManager =
               LinearLayoutManager(owner.requireContext())
            recyclerView.adapter = owner.attributesAdapter
            // Nested scrolling is turned off so the list scrolls with its parent rather than on
            // its own.
            recyclerView.isNestedScrollingEnabled = false
        } else {
            owner.binding.rvVariations.visibility = View.GONE
        }

        // Observe attribute changes
        val liveData = owner.variationViewModel.attributesLiveData
        val observer = AttributeChangeObserver(
            attributeList,
            owner,
            areAttributesSelected
        )

        // The observer is registered even when the attribute list is empty, and it lives only as
        // long as the fragment's view lifecycle.
        liveData.observe(owner.viewLifecycleOwner, observer)
    }
}

/** A variation attribute row: its name and the option chosen; a tap offers its options (OptionClickListener's product case). */
class VariationRowBinder(
    private val selectedAttribute: AtomicReference<String?>,
    private val owner: ProductDetailsFragment
) : (Int, Attribute, List<Attribute>, View) -> Unit {
    /**
     * Called once for each attribute row; the index and the full list are not used.
     */
    override fun invoke(index: Int, attribute: Attribute, list: List<Attribute>, view: View) {
        val tvName = view.findViewById<TextView>(R.id.tv_attribute_name)
        // Shows the attribute name and the value chosen for it in their own text views.
        tvName.text = attribute.name.toString()
        view.findViewById<TextView>(R.id.tv_attribute_value).text = attribute.defaultSelectedValue
        // Each bind sets a new click listener, so a reused view always acts on the attribute it
        // currently shows.
        view.setOnClickListener(OptionClickListener(selectedAttribute, tvName, owner, attribute, 1))
    }
}
