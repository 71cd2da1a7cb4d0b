/*
 * Shows the reviews screen for the first product in ApiData's recently viewed data: a rating
 * summary, an optional write-a-review button and a paged list of reviews. onViewCreated reads the
 * product, the default data and the store settings, then sets the view model's reviewText and
 * payload before any Compose content exists. The paged list is collected only later, inside
 * drawReviewSummary, so these fields must be set first. A star-rating request fills ratingData,
 * and only a Success result replaces the layout with the Compose summary; any other result just
 * hides the progress bar. Back presses either go to HomeActivity's removeFragment or pop the
 * activity's fragment back stack.
 */
package app.ui2

import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.reviewRating.ReviewRatingData
import app.vallerel.android.network.models.settings.SettingsDataItem
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.BaseFragment
import app.binding.ComposeProgressBinding
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener
import app.repository.ReviewsRepository
import app.config.AppConfigHolder
import app.extensions.formatString
import app.ui.theme.AppTheme
import app.ui.theme.GradientUtils
import app.vallerel.viewmodel.ReviewsViewModel
import app.vallerel.viewmodel.getRatingData
import java.util.HashMap
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Uses the base fragment's hooks to build the binding, repository and view model, then draws the
 * screen with Compose inside the inflated ComposeProgressBinding layout.
 */
class ProductReviewsFragment : BaseFragment<ReviewsViewModel, ComposeProgressBinding, ReviewsRepository>() {
    /**
     * Assigned in onViewCreated. drawReviewSummary reads average_rating from it, so composing
     * before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var mSelectedProduct: Value
    private lateinit var defaultData: DefaultData
    /**
     * Stays true when the settings list is null or has no matching id. It decides whether the star
     * icon appears next to the average.
     */
    private var reviewRatingEnabled: Boolean = true
    /**
     * After the settings loop it is true only when the setting's value is the string "no". Any
     * other value, including a non-string one, makes it false and hides the write-a-review button.
     */
    private var verificationRequired: Boolean = true
    /**
     * Text calls pick the file by weight: Normal uses the regular face and Bold uses the semibold
     * face.
     */
    val fontFamily =
        FontFamily(
            Font(R.font.poppinsregular, FontWeight.Normal),
            Font(R.font.poppinssemibold, FontWeight.Bold),
        )

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeProgressBinding =
        ComposeProgressBinding.inflate(inflater, container, false)

    /**
     * The repository wraps the API built by remoteDataSource, and the base class passes it to the
     * ReviewsViewModel.
     */
    override fun createRepository(): ReviewsRepository =
        ReviewsRepository(remoteDataSource.buildApi())

    override fun getViewModelClass(): Class<ReviewsViewModel> = ReviewsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner means the callback only takes part
        // while the fragment is started and is removed when the fragment is destroyed. Passing
        // true enables it from the start.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached. That exception is caught and printed, so the back press is simply
                    // dropped.
                    try {
                        // HomeActivity removes this fragment through its own method. Any other
                        // host pops the top of its fragment back stack instead.
                        if (requireActivity() is HomeActivity) {
                            val curActivity: HomeActivity = requireActivity() as HomeActivity
                            curActivity.removeFragment(this@ProductReviewsFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The same lazy creation is repeated before each ApiData access below, so every read finds
        // an instance.
        if (ApiData.getInstance() == null) ApiData.instance = ApiData()
        // Throws NullPointerException when recentlyViewed is null. The id of this product keys
        // both the reviews payload and the star-rating request.
        mSelectedProduct = (ApiData.getInstance() ?: throw NullPointerException()).recentlyViewed!!.first

        if (ApiData.getInstance() == null) ApiData.instance = ApiData()
        // The default data supplies both endpoint URLs and, later, the button colours and
        // gradient.
        defaultData = ApiData.getDefaultData(requireContext())

        // A missing reviews endpoint throws here, which crashes the screen instead of showing an
        // empty list.
        viewModel.reviewText =
            defaultData.api_version_info?.api_ams_wc_get_product_reviews?.getApiUrl()
                ?: throw NullPointerException()
        // The payload is rebuilt each time the view is created, so the timestamp differs on every
        // visit while product_id stays the same for the product.
        viewModel.payload =
            HashMap<String, Any>().apply {
                put("timestamp", System.currentTimeMillis())
                put("product_id", mSelectedProduct.id)
            }

        // The title bar shows a back button, and its click goes through setTitleBarFragment rather
        // than the back-press callback above.
        binding.amsTitleBar.run {
            setLeftButton(AMSTitleBar.LeftButton.BACK)
            setTitleBarHeading(resources.getString(R.string.customer_reviews))
            setTitleBarListener(
                object : TitleBarListener {
                    override fun onTextChanged(title: String) {}

                    override fun onLeftButtonClick(barButton: AMSTitleBar.LeftButton) {
                        setTitleBarFragment(barButton, this@ProductReviewsFragment)
                    }

                    override fun onRightButtonClick(barButton: AMSTitleBar.RightButton) {}

                    override fun onTitleClick() {}
                },
            )
        }

        if (ApiData.getInstance() == null) ApiData.instance = ApiData()
        // A null settings list skips the loop and keeps both flags at their default of true. A
        // later matching id overwrites an earlier one.
        ApiData.getSettingsData(requireContext())?.forEach { it: SettingsDataItem ->
            if (it.id == "woocommerce_enable_review_rating") {
                // This is true only when the value is the string "yes". For example, "no" or a
                // non-string value gives false.
                reviewRatingEnabled = it.value as? String == "yes"
            } else if (it.id == "woocommerce_review_rating_verification_required") {
                verificationRequired = it.value as? String == "no"
            }
        }

        // The spinner stays visible until ratingData emits a result.
        binding.progressBar.visibility = View.VISIBLE

        // Fetch Rating & Average Rating count
        viewModel.getRatingData(
            defaultData.api_version_info?.api_ams_wc_get_product_reviews_star_ratings?.getApiUrl() ?: throw NullPointerException(),
            HashMap<String, Int>().apply {
                put("product_id", mSelectedProduct.id)
            },
        )

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Each Success replaces the Compose content, and any other result leaves the compose
        // layout empty.
        viewModel.ratingData.observe(viewLifecycleOwner) { apiResult: ApiResult<ReviewRatingData> ->
            when (apiResult) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    val reviewData = apiResult.value
                    binding.composeLayout.setContent {
                        drawReviewSummary(data = reviewData)
                    }
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Draws one histogram line: the star label, a grey star, a 140dp bar filled by weight, and the
     * raw count pushed to the right edge. For example, 3 of 12 ratings gives a weight of 0.25, so
     * a quarter of the bar is filled.
     */
    @Composable
    fun drawStarRow(
        label: Int,
        weight: Float,
        value: Int,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 5dp width fits a single-digit label, which is all the calls below pass (1 to 5).
            Text(
                text = label.toString(),
                modifier = Modifier.width(5.dp),
                fontFamily = fontFamily,
                color = colorResource(R.color.greyish),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
            )
            Image(
                painter = painterResource(R.drawable.ic_dumy_review_star_grey),
                contentDescription = "Dummy Star",
                modifier = Modifier.padding(horizontal = 3.3.dp, vertical = 0.dp),
            )
            // When the total is zero, 0 divided by 0 gives NaN, so the bar is drawn empty instead.
            LinearProgressIndicator(
                progress = if (weight.isNaN()) 0f else weight,
                modifier =
                    Modifier
                        .padding(horizontal = 2.7.dp, vertical = 0.dp)
                        .width(140.dp),
                color = ComposeColor.DarkGray,
            )
            // The weighted spacer takes up the leftover width, which right-aligns the count.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = value.toString(),
                color = colorResource(R.color.greyish),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
            )
        }
    }

    /**
     * Collects the paged reviews on each composition and lays out three parts in a column: a 45/55
     * summary row, the button when verificationRequired is set, and the review list.
     */
    @Composable
    private fun drawReviewSummary(data: ReviewRatingData) {
        // Paging starts from viewModel.uiState, which depends on reviewText and payload being set
        // in onViewCreated before setContent runs.
        val reviewItems = viewModel.uiState.collectAsLazyPagingItems()
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white_six)),
        ) {
            Row(modifier = Modifier.background(ComposeColor.LightGray)) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 20.dp),
                ) {
                    Column(
                        modifier =
                            Modifier
                                .weight(0.45f)
                                .padding(horizontal = 41.dp, vertical = 22.3.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The average comes from the selected product, not from the fetched
                            // rating data, so it can differ from the histogram below.
                            Text(
                                text = mSelectedProduct.average_rating.formatString("%.1f").toString(),
                                fontFamily = fontFamily,
                                color = colorResource(R.color.black),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            if (reviewRatingEnabled) {
                                Image(
                                    painter = painterResource(R.drawable.ic_star),
                                    contentDescription = "Rating",
                                    modifier = Modifier.padding(horizontal = 3.5.dp, vertical = 0.dp),
                                )
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // The review count shown is total_star_ratings from the fetched data.
                            Text(
                                text = getString(R.string.number_of_reviews, data.total_star_ratings),
                                fontFamily = fontFamily,
                                color = colorResource(R.color.greyish),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                modifier =
                                    Modifier.padding(
                                        end = 10.dp,
                                    ),
                            )
                        }
                    }
                    // Each row's fraction is that star's count divided by the total. For example,
                    // five=6 and total=10 gives 0.6.
                    Column(modifier = Modifier.weight(0.55f)) {
                        drawStarRow(5, data.five_star_ratings.toFloat() / data.total_star_ratings, data.five_star_ratings)
                        drawStarRow(4, data.four_star_ratings.toFloat() / data.total_star_ratings, data.four_star_ratings)
                        drawStarRow(3, data.three_star_ratings.toFloat() / data.total_star_ratings, data.three_star_ratings)
                        drawStarRow(2, data.two_star_ratings.toFloat() / data.total_star_ratings, data.two_star_ratings)
                        drawStarRow(1, data.one_star_ratings.toFloat() / data.total_star_ratings, data.one_star_ratings)
                    }
                }
            }
            if (verificationRequired) {
                val defaultColor = ComposeColor.Black
                // Uses the first hex in the button text colour list, or black if the list is empty
                // or absent. parseColor throws IllegalArgumentException on a malformed hex.
                val buttonTextColor =
                    defaultData.theme?.base_style?.button_text_color_object?.app_data?.colors?.let { colorList ->
                        if (colorList.isNotEmpty()) {
                            ComposeColor(Color.parseColor(colorList.first().hex.toString()))
                        } else {
                            defaultColor
                        }
                    } ?: defaultColor
                val buttonTextStyle =
                    TextStyle(
                        color = buttonTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTheme.fontFamily,
                    )
                // A gradient is built only when the colour list is non-empty. Otherwise the code
                // falls back to button_color, then to black.
                val gradient =
                    defaultData.theme?.base_style?.button_color_object?.app_data?.takeIf { !it.colors.isNullOrEmpty() }?.let { AppConfigHolder.toColorSpec(it) }
                val buttonColor =
                    defaultData.theme?.base_style?.button_color?.let { ComposeColor(Color.parseColor(it)) }
                // A gradient wins over the plain button color
                var buttonBackground: Brush = SolidColor(defaultColor)
                if (gradient != null) {
                    buttonBackground = GradientUtils.createGradientBrush(gradient)
                } else if (buttonColor != null) {
                    buttonBackground = SolidColor(buttonColor)
                }
                // The background and the border share the same 6dp rounded shape, so their corners
                // line up.
                Box(
                    modifier =
                        Modifier
                            .padding(9.dp)
                            .fillMaxWidth()
                            .background(buttonBackground, RoundedCornerShape(6.dp))
                            .border(1.dp, ComposeColor.DarkGray, RoundedCornerShape(6.dp))
                            .clickable { }
                            .clip(RoundedCornerShape(6.dp)),
                ) {
                    Text(
                        getString(R.string.writeareview),
                        Modifier
                            .align(Alignment.Center)
                            .padding(11.3.dp),
                        style = buttonTextStyle,
                    )
                }
            }
            // The 100dp bottom padding lets the last review scroll clear of the screen's bottom
            // edge. The item count follows the number of paged items loaded so far.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 100.dp),
            ) {
                // ReviewItemContent(reviewItems) is invoked with the list scope and the index for
                // each position.
                items(reviewItems.itemCount) { index ->
                    ReviewItemContent(reviewItems)(this, index)
                }
            }
        }
    }
}
