/*
 * Click handler whose behaviour is chosen by an integer mode; each mode casts the untyped
 * constructor values to what it needs. Mode 0 opens a searchable multiselect dialog over
 * checkout-field options. Before opening, it ticks the options already typed in the field, and
 * Done returns the choice through the field's input callback. Any other mode opens a
 * variation-selection sheet for a tapped product attribute. That sheet only offers the values
 * still found in variations that match the other chosen attributes.
 */
package app.ui2

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Attribute
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData
import app.ui.core.BaseFragment
import app.ui.core.SimpleRecyclerAdapter
import app.vallerel.viewmodel.ProductViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * The parameters mean different things per mode, and a mismatched argument makes the cast fail at
 * click time. In mode 0, view is the EditText, list holds the options and callbackData is a String
 * callback. Otherwise, view is an AtomicReference, list is the tapped TextView and callbackData is
 * an Attribute.
 */
class OptionClickListener(
    private val view: Any,
    private val list: Any,
    private val fragment: BaseFragment<*, *, *>,
    private val callbackData: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->{
                val editText = this.view as EditText
                val options = list as ArrayList<MultipleOptionData>
                val checkoutFragment = fragment as CheckoutFieldEditorFragment
                val onDataInput = callbackData as (String) -> Unit
                val input = editText.text.toString()
                if (input.isNotEmpty()) {
                    // mark the options already entered in the field as selected
                    for (name in input.split(",")) {
                        // Each comma-separated entry is trimmed before matching, so "Red, Blue"
                        // ticks Red and Blue. Names that are not in the list are ignored, and only
                        // the first option with a matching name is ticked.
                        val matches = options.filter { it.name == name.trim() }
                        if (matches.isNotEmpty()) {
                            matches.first().isSelected = true
                        }
                    }
                }
                val resultHandler = EditTextBinder2(editText, onDataInput)
                val popupView = checkoutFragment.layoutInflater.inflate(R.layout.layout_multiselect_popup, null)
                val searchView = popupView.findViewById<SearchView>(R.id.search_view)
                val optionsList = popupView.findViewById<RecyclerView>(R.id.rv_options)
                val cancelButton = popupView.findViewById<Button>(R.id.btn_cancel)
                val doneButton = popupView.findViewById<Button>(R.id.btn_done)
                searchView.isActivated = true
                searchView.queryHint = checkoutFragment.getString(R.string.type_your_keyword)
                // Expanding the search view and making it non-iconified shows the query field at
                // once instead of a collapsed search icon.
                searchView.onActionViewExpanded()
                searchView.isIconified = false
                searchView.isFocusable = false
                searchView.requestFocusFromTouch()
                val context: Context = checkoutFragment.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setView(popupView)
                builder.setCancelable(true)
                // The recycler view sits in the already inflated popup view, so it can still be
                // filled after the dialog is shown.
                val dialog: Dialog = builder.create()
                dialog.show()
                val itemBinder = CheckboxBinder(options)
                val adapter = SimpleRecyclerAdapter(R.layout.layout_item_checkbox, options, itemBinder)
                optionsList.layoutManager = LinearLayoutManager(checkoutFragment.requireContext())
                optionsList.adapter = adapter
                // Search queries work on the same options list that the adapter displays; the
                // filter is given the recycler view and adapter to update.
                searchView.setOnQueryTextListener(SearchQueryFilter(optionsList, options, adapter))
                cancelButton.setOnClickListener(ActionClickListener(dialog, 1))
                // This cast holds because AlertDialog.Builder.create returns an AlertDialog.
                doneButton.setOnClickListener(MultiSelectConfirmListener(options, resultHandler, dialog as AlertDialog))
            }
            else->{
                val clickedText= this.view as AtomicReference<String?>
                val selectedText=list as TextView
                val productFragment = fragment as ProductDetailsFragment
                val attribute= callbackData as Attribute
                val optionsSheet= VariationSelectionFragment()
                // The tapped attribute name is kept in the shared reference and passed to the
                // sheet as its "title" argument.
                clickedText.set(selectedText.text.toString())
                val data = Bundle()
                data.putString("title", clickedText.get())
                optionsSheet.arguments = data
                val productViewModel = productFragment.getViewModel()
                val selectedAttrName:String=selectedText.text.toString()
                // If no variation attribute has the tapped name, newOptions stays empty and the
                // sheet is opened with no options.
                val selectedAttr = productViewModel.getVariationAttributes().filter {
                    it.name==selectedAttrName
                }
                var newOptions = arrayListOf<String>()

                if(selectedAttr.isNotEmpty()) {
                    val newSelectedAttr = selectedAttr[0]
                    val preAttr = productViewModel.attributeSelections
                    // With no earlier selections, the attribute's own options list is passed on
                    // directly, without a copy.
                    if (preAttr.isEmpty()) {
                        newOptions = newSelectedAttr.options as ArrayList<String>
                    } else {
                        // Each item is read as a map of attribute name to value. Only items that
                        // agree with every other selection are kept, and the tapped attribute is
                        // skipped so that its value can change. For example, with selections
                        // {Color=Red, Size=M} and Size tapped, only the items with Color=Red
                        // remain.
                        var preSelection: List<Any> = productViewModel.items
                        for ((k, v) in preAttr) {
                            if (k != selectedAttrName) {
                                preSelection = preSelection.filter {vi ->
                                    (vi as HashMap<*, *>)[k] == v
                                } as java.util.ArrayList<Any>
                            }
                        }
                        // This copy keeps the removals below from changing the attribute's own
                        // options list.
                        newOptions = ArrayList(newSelectedAttr.options as ArrayList<String>)
                        // drop options that no variation matching the other selections offers
                        var j = 0
                        // j advances only when an option is kept, because a removal shifts the
                        // next option into index j. An option stays if any remaining item holds it
                        // as a value under any key. For example, with [S, M, L] and items offering
                        // only M and L, S is removed, and M and L are kept.
                        while (j < newOptions.size) {
                            val option = newOptions[j]
                            if (preSelection.any { i ->
                                (i as HashMap<*, *>).containsValue(option)
                            }) {
                                j++
                                continue
                            }
                            newOptions.remove(option)
                        }
                    }
                }

                // The narrowed options go through variationViewModel; the sheet's bundle carries
                // only the title.
                productFragment.variationViewModel.openVariationTag(newOptions, attribute.defaultSelectedValue)
                fragment.showInHomeActivity(optionsSheet)
            }
        }
    }
}
