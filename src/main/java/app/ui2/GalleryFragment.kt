/*
 * Shows a product's images full-screen in a swipeable pager, with either a horizontal thumbnail
 * strip or a row of tab indicators below it, chosen by a setting in the stored default data. The
 * images and the starting index come from a product view model shared with the activity. Each
 * emission rebuilds the pager and strip adapters over a fresh copy of the image list. Swiping the
 * pager and tapping a thumbnail both go through selectImage, which flags one image as selected and
 * refreshes the strip. Back presses and the cancel card leave the screen through HomeActivity or
 * by popping the fragment back stack.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiRepository
import app.binding.GalleryBinding
import app.repository.SplashRepository
import app.ui.core.BaseFragment
import app.ui.core.SimpleRecyclerAdapter
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Image
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.AppInitViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The base class is given AppInitViewModel and SplashRepository, but the gallery content itself
 * comes from productViewModel.
 */
class GalleryFragment : BaseFragment<AppInitViewModel, GalleryBinding, SplashRepository>() {
    private lateinit var defaultData: DefaultData
    /**
     * Replaced by a copy of the emitted list on each productImage update, and both adapters and
     * selectImage work on that copy.
     */
    private var imagesList = ArrayList<Image>()
    private lateinit var allProductImagesAdapter: SimpleRecyclerAdapter<Image>
    /**
     * Scoped to the activity, so this fragment sees whatever productImage another screen in the
     * same activity has set.
     */
    private val productViewModel: ProductDetailViewModel by activityViewModels()

    override fun getApplicationInstance(): Application = requireActivity().application

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GalleryBinding {
        // Inflated without attaching to the container; the layout root must be a FrameLayout, or
        // the cast below fails.
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val titleBar = requireChild<AMSTitleBar>(R.id.ams_title_bar)
        val cvCancel = requireChild<CardView>(R.id.cv_cancel)
        // This view is only checked for presence and is not kept in the binding.
        requireChild<ImageView>(R.id.iv_cancel)
        val rvAllProductImages = requireChild<RecyclerView>(R.id.rv_all_product_images)
        val tabLayout = requireChild<TabLayout>(R.id.tab_layout)
        val viewPager = requireChild<ViewPager2>(R.id.view_pager)
        return GalleryBinding(
            root = view as FrameLayout,
            titleBar = titleBar,
            cvCancel = cvCancel,
            rvAllProductImages = rvAllProductImages,
            tabLayout = tabLayout,
            viewPager = viewPager,
        )
    }

    override fun createRepository() =
        SplashRepository(remoteDataSource.buildApi())

    override fun getViewModelClass() = AppInitViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback handles back presses only while the
        // fragment is at least started, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // Inside HomeActivity the bottom bar visibility is updated and the fragment is
                    // removed through the activity; under any other host the fragment back stack
                    // is popped.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).updateBottomBarVisibility()
                        (requireActivity() as HomeActivity).removeFragment(this@GalleryFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    // Exceptions are only printed, so a failed back press leaves the gallery on
                    // screen.
                    e.printStackTrace()
                }
            }
        })
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as HomeActivity).hideBottomBar()
        binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
        binding.titleBar.setTitleVisibility(View.GONE)
        // Makes sure an ApiData instance exists before getDefaultData is called.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        defaultData = ApiData.getDefaultData(requireContext())

        // A missing setting, or a value converting to 1, shows the thumbnail strip and hides the
        // tabs; any other value, such as 0, does the reverse.
        if (defaultData.theme?.app_settings?.product_settings?.show_images_as_thumbnails_in_gallery == null) {
            binding.rvAllProductImages.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.GONE
        } else {
            if (defaultData.theme?.app_settings?.product_settings?.show_images_as_thumbnails_in_gallery?.toInt() == 1) {
                binding.rvAllProductImages.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.rvAllProductImages.visibility = View.GONE
                binding.tabLayout.visibility = View.VISIBLE
            }
        }
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        productViewModel.productImage.observe(viewLifecycleOwner) {
            it.selectedImage
            imagesList.clear()
            imagesList = ArrayList(it.imagesList)
            binding.viewPager.adapter = SimpleRecyclerAdapter(
                R.layout.layout_item_gallery,
                imagesList,
                ProductImageBinder,
            )
            // Each page change, whether from a swipe or from setCurrentItem, marks that page's
            // image as selected in the thumbnail strip.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectImage(position, imagesList)
                }
            })

            // Posted so that the jump runs after the new adapter has been set; for example, a
            // selectedImage of 2 smooth-scrolls to the third image.
            binding.viewPager.post {
                binding.viewPager.setCurrentItem(it.selectedImage, true)
            }

            // The empty configurator leaves every tab blank, so the tab row acts as a per-page
            // indicator that follows the pager.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
            binding.rvAllProductImages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // A tapped thumbnail is marked selected and the pager scrolls to it, which fires
            // onPageSelected and runs selectImage again for the same position.
            allProductImagesAdapter = SimpleRecyclerAdapter(
                R.layout.layout_item_secondary_gallery,
                imagesList,
                ProductImageBinder2 { position ->
                    selectImage(position = position, list = imagesList)
                    binding.viewPager.setCurrentItem(position, true)
                },
            )
            binding.rvAllProductImages.adapter = allProductImagesAdapter
        }

        // In HomeActivity the click goes through the back dispatcher, so the callback registered
        // in onCreate handles it; otherwise the back stack is popped directly.
        binding.cvCancel.setOnClickListener {
            if (requireActivity() is HomeActivity) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

    }

    /**
     * Function for selecting the image
     * @param position selected image
     * @param list image list
     */
    fun selectImage(position: Int, list: ArrayList<Image>) {
        // At most one image ends up selected. For example, position 1 on three images gives false,
        // true, false, and a position out of range clears every flag.
        list.forEachIndexed { index, image ->
            image.isSelected = index == position
        }
        // allProductImagesAdapter must already be set by the productImage observer; only the strip
        // is refreshed here, not the pager.
        allProductImagesAdapter.updateList(list)
    }

    companion object { const val DEFAULT_FLAG = 0 }
}
