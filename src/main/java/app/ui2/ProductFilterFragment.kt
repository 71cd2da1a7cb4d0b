/*
 * Shows a product filter screen whose options live in a ProductListViewModel scoped to the
 * activity. The options come from observing filterOptions, and reset rebuilds them from
 * filterResponses. applyOptions turns checked children into a query string and publishes it with
 * the option tree on filterSelection. It then presses back, and the callback registered in
 * onCreate removes the fragment through HomeActivity or pops the back stack.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.api.ApiRepository
import app.binding.FilterBinding
import app.pagemenu.model.OptionNode
import app.pagemenu.model.SortViewCallback
import app.repository.ProductListRepository
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import app.vallerel.android.R
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.ProductListViewModel
import app.vallerel.viewmodel.ProductListViewModel2
import com.obvomex.baselibrary.posts.AMSFilterComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener
import androidx.viewbinding.ViewBinding as FragmentBinding

class ProductFilterFragment : BaseFragment<ProductListViewModel2, FragmentBinding, ApiUtils>(), SortViewCallback, TitleBarListener {

    /**
     * Scoped to the activity, so any fragment of the same activity reading filterSelection sees
     * what this screen publishes.
     */
    private val filterViewModel: ProductListViewModel by activityViewModels()

    override fun onRefresh() {
    }

    override fun getApplicationInstance(): Application = requireActivity().application

    override fun getViewModelClass(): Class<ProductListViewModel2> = ProductListViewModel2::class.java

    /**
     * The view is inflated by hand and wrapped in FilterBinding; a missing title bar or filter
     * view throws a NullPointerException naming its resource id.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_product_filter_compose, container, false)
        val titleBar = view.findViewById<AMSTitleBar>(R.id.ams_title_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.ams_title_bar
                    )
                )
            )

        val filterView = view.findViewById<AMSFilterComposeView>(R.id.filter_compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.filter_compose_view
                    )
                )
            )

        return FilterBinding(view as RelativeLayout, titleBar, filterView)
    }

    override fun createRepository(): ApiUtils {
        return ProductListRepository(remoteDataSource.buildApi())
    }

    override fun reset() {
        (binding as FilterBinding).apply {
            // Each response becomes a parent node labelled with its id, and each value a child
            // labelled with its term_id; applyOptions reads these labels back as the filter key
            // and values.
            filterView.setOptions(filterViewModel.filterResponses.map {
                OptionNode(
                    label = it.id,
                    key = it.label,
                    children = it.values.map { value ->
                        OptionNode(
                            label = value.term_id.toString(),
                            key = value.label
                        )
                    })
            })
        }
    }

    override fun applyOptions(options: List<OptionNode>) {
        // Example: a node labelled "color" with checked children "12" and "15" gives
        // selected.toString() "[12, 15]", stripped to "&filter[color]=12,15".
        var filter = ""
        val selected = mutableListOf<String>()
        options.forEach {
            // Only nodes with depth above zero are read; such a node needs non-null children, and
            // each checked child a non-null label, or the !! calls throw.
            if (it.depth > 0) {
                it.children!!.forEach { node -> if (node.checked) selected.add(node.label!!) }
                if (selected.isNotEmpty()) {
                    filter += "&filter[${it.label}]=${
                        selected.toString().replace("[", "").replace("]", "").replace(" ", "")
                    }"
                }
                // Cleared per node so one filter's choices never leak into the next key.
                selected.clear()
            }
        }

        // When nothing is checked the string part is empty, but the option tree is still
        // published.
        filterViewModel.filterSelection.value = filter to options

        // Going through the dispatcher runs the callback from onCreate, which closes this
        // fragment.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onRightButtonClick(menu: AMSTitleBar.RightButton) {

    }

    override fun onLeftButtonClick(action: AMSTitleBar.LeftButton) {
        setTitleBarFragment(action, this)
    }

    override fun onTextChanged(text: String) {

    }

    override fun onNoAction() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle and created enabled, so back presses are intercepted
        // only while the fragment is at least started; any failure while closing is printed.
        activity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).removeFragment(this@ProductFilterFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FilterBinding).apply {
            filterView.setFilterListener(this@ProductFilterFragment)
            titleBar.setTitleBarListener(this@ProductFilterFragment)
            titleBar.setTitleBarHeading(resources.getString(R.string.filter))
            // Observed with viewLifecycleOwner so the observer is dropped when the view is
            // destroyed and not added twice when the view is recreated.
            filterViewModel.filterOptions.observe(
                viewLifecycleOwner, { response ->
                    (binding as FilterBinding).apply {
                        (filterView as AMSFilterComposeView).setOptions(response)
                    }
                }
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
