/*
 * Lists variation options and sends the picked one back through an activity-scoped
 * VariationViewModel, then removes itself from the screen. The options arrive through that view
 * model's variationOptions LiveData, and each emission builds a fresh recycler adapter. Every
 * emission gives RadioOptionBinder both the emitted pair and this fragment. The overridden hooks
 * give BaseFragment its application, view model class, hand-made binding and repository.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.vallerel.android.R
import app.ui.core.BaseFragment
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.ApiUtils as BaseRepository
import app.ui.core.SimpleRecyclerAdapter
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import databinding.VariationBinding
import app.repository.ProductDetailsRepository
import titlebar.TitleBarListener
import app.vallerel.viewmodel.ProductViewModel
import viewmodel.VariationViewModel

class VariationSelectionFragment : BaseFragment<ProductViewModel, VariationBinding, BaseRepository>() {
  /**
   * Scoped to the host activity, so every fragment there that asks activityViewModels for a
   * VariationViewModel shares this instance.
   */
  private val sharedViewModel: VariationViewModel by activityViewModels()

  override fun getApplicationInstance(): Application {
      val application: Application = this.requireActivity().application
      return application
    }

  override fun getViewModelClass(): Class<ProductViewModel> {
      return ProductViewModel::class.java
    }

  /**
   * The title bar is looked up first and then the recycler. id follows whichever lookup is
   * running, so a missing view is named in the NullPointerException. The root must be a
   * FrameLayout or the cast throws.
   */
  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VariationBinding {
    val view: View = inflater.inflate(R.layout.fragment_variation_selection, container, false)
    var id: Int = R.id.ams_title_bar
    val titleBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_title_bar) as AMSTitleBar?
    if (titleBar != null) {
      id = R.id.rv_variations
      val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.rv_variations) as RecyclerView?
      if (recyclerView != null) {
        return VariationBinding(view as FrameLayout, recyclerView, titleBar)
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  override fun createRepository(): BaseRepository {
    return ProductDetailsRepository(remoteDataSource.buildApi())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no arguments the heading is left as it is; arguments without a title set an empty
    // heading.
    val args = this.arguments
    if (args != null) {
      this.getBinding().titleBar.setTitleBarHeading(args.getString("title") ?: "")
    }
    // Each emission replaces both the layout manager and the adapter. pair.first becomes the
    // adapter's items, and the whole pair goes to RadioOptionBinder.
    this.sharedViewModel.variationOptions.observe(this.viewLifecycleOwner, Observer { pair ->
      val binding = this.getBinding()
      binding.recyclerTwo.layoutManager = LinearLayoutManager(this.requireContext())
      binding.recyclerTwo.adapter = SimpleRecyclerAdapter(R.layout.layout_item_variation_option, pair.first, RadioOptionBinder(pair, this))
    })
    val binding = this.getBinding()
    // Only the left button acts, through setTitleBarFragment; title clicks, text changes and
    // right-button clicks are ignored.
    binding.titleBar.setTitleBarListener(object : TitleBarListener {
      override fun onTitleClick() {
      }

      override fun onTextChanged(text: String) {
      }

      override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        setTitleBarFragment(leftButton, this@VariationSelectionFragment)
      }

      override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
      }

    })
  }

  /** The picked option goes back to product detail, which matches the variation; the picker closes. */
  fun onRadioOptionSelected(option: TextView) {
    // The shared LiveData receives the option's shown text, not an id, and setting value must
    // happen on the main thread.
    sharedViewModel.attributesLiveData.value = option.text.toString()
    val activity = requireActivity()
    // Inside HomeActivity the fragment is removed with removeFragment; any other host pops its
    // back stack instead.
    if (activity is HomeActivity) {
      activity.removeFragment(this)
    } else {
      activity.supportFragmentManager.popBackStack()
    }
  }
}
