/*
 * Shows a screen for writing a product review: a fragment whose layout hosts a Compose view with a
 * star rating bar, optional name and email fields, a review text box and a themed submit button.
 * onViewCreated loads defaultData before it sets the Compose content, because the screen reads
 * that lateinit field for the button colours. It also reads store settings into the two rating
 * flags and observes the review view model's submit result. Clicking submit hands the screen's
 * state holders to SubmitReviewAction. A successful result posts the product id to the
 * activity-scoped ProductDetailViewModel, shows a toast and removes this fragment.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import app.vallerel.android.R
import app.binding.WriteReviewBinding as FragmentNewReviewNewBinding
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.config.AppConfigHolder
import app.ui.core.ApiResult
import app.api.ApiRepository
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import app.ui.theme.AppTheme
import app.ui.theme.GradientUtils
import app.vallerel.viewmodel.ProductDetailViewModel
import app.vallerel.viewmodel.ReviewsViewModel
import app.repository.ReviewsRepository
import app.rating.RatingBars
import toast.ToastUtils
import kotlin.jvm.internal.Ref
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The base class is typed by view model, view binding and repository; the overrides further down
 * supply each of the three.
 */
class WriteReviewFragment : BaseFragment<ReviewsViewModel, FragmentNewReviewNewBinding, ReviewsRepository>() {

    companion object {
        /**
         * Initial value of the rating state, kept until the user taps a star.
         */
        private const val DEFAULT_RATING: Int = 0
    }

    init {
        FontFamily(
            Font(R.font.poppinsregular, FontWeight.Normal),
            Font(R.font.poppinssemibold, FontWeight.Bold),
        )
    }

    /**
     * Scoped to the host activity, so a value posted here is seen by other fragments of the same
     * activity that use this view model.
     */
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()

    /**
     * Both flags stay true unless onViewCreated finds the matching store setting in the settings
     * list.
     */
    var reviewRatingRequired = true
    var reviewRatingEnabled = true


    /**
     * Builds the whole form. It runs again on every recomposition, so the login check and profile
     * lookup below repeat each time, while the four remembered states keep their values.
     */
    @Composable
    private fun WriteReviewScreen() {
        // Used both as the star size and as the submit button's vertical padding in dp.
        val ratingBarSize = 20f

        Column(
            modifier = Modifier
                .padding(16.dp, 30.dp)

        ) {
            // The raw MutableState holders are kept, not only the delegated vars, because they are
            // passed to SubmitReviewAction, so the submit handler gets the same holders the fields
            // write into.
            val ratingState = remember { mutableStateOf(DEFAULT_RATING) }
            val reviewerNameState = remember { mutableStateOf("") }
            val reviewerEmailState = remember { mutableStateOf("") }
            val reviewTextState = remember { mutableStateOf("") }
            var rating by ratingState
            var reviewerName by reviewerNameState
            var reviewerEmail by reviewerEmailState
            var reviewText by reviewTextState
            // Plain locals, recomputed on every recomposition. True means the profile already
            // supplies the value and the matching input field is hidden.
            var isNameRequire = false
            var isEmailRequire = false

            // Only a logged-in user's profile fills the name and email; when the flag is absent or
            // false, both input fields are shown.
            if (requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getBoolean("isLoggedIn", false)
            ) {
                // The ApiData instance is created if absent before its getters are called;
                // onViewCreated repeats the same guard.
                if (ApiData.instance == null)
                    ApiData.instance = ApiData()
                ApiData.getUserProfileData(requireContext())?.let {
                    // When both name and first_name are empty, the name field stays visible.
                    // Otherwise name is preferred; for example name empty, first_name "Ana",
                    // last_name "Lee" gives "Ana Lee".
                    if (it.name.isNullOrEmpty() && it.first_name
                            .isNullOrEmpty()
                    ) {
                        isNameRequire = false
                    } else {
                        isNameRequire = true
                        // This write into remembered state happens during composition and repeats
                        // on each pass. It does not clash with typing, because the name field is
                        // hidden in this branch.
                        reviewerName =
                            if (!it.name.isNullOrEmpty()) it.name else it.first_name + " " + it.last_name
                    }
                    // Same pattern as the name: a non-empty profile email is copied into the state
                    // and its field is hidden.
                    if (it.email.isEmpty()) {
                        isEmailRequire = false
                    } else {
                        isEmailRequire = true
                        reviewerEmail = it.email
                    }
                }
            }

            Row(
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 30.1.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each star tap stores the tapped value in the rating state, which the submit
                // handler receives.
                RatingBars().StarRatingBar(
                    R.drawable.ic_new_review_full_star,
                    R.drawable.ic_new_review_empty_star,
                    ratingBarSize,
                    onStarClick = { value: Int ->
                        rating = value
                    },
                )
            }

            // Shown only when the profile gave no name, which includes every user who is not
            // logged in.
            if (!isNameRequire) {
                Row(
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label and placeholder both use name_required. The grey border plus
                    // transparent indicator and background give an outlined box.
                    TextField(
                        value = reviewerName, onValueChange = { reviewerName = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                BorderStroke(1.dp, colorResource(R.color.grey_1)), shape = RoundedCornerShape(
                                    5.dp
                                )
                            ),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            color = colorResource(R.color.black),
                            fontFamily = AppTheme.fontFamily,
                            fontWeight = FontWeight.Normal
                        ),
                        label = {
                            Text(
                                requireContext().getString(R.string.name_required),
                                fontSize = 14.sp,
                                color = colorResource(R.color.grey_1),
                                fontFamily = AppTheme.fontFamily
                            )
                        },
                        placeholder = {
                            Text(stringResource(R.string.name_required))
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = colorResource(R.color.grey_1),
                        ),
                    )
                }
            }

            // Shown only when no profile email was found.
            if (!(isEmailRequire)) {
                Row(
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextField(
                        value = reviewerEmail,
                        onValueChange = { reviewerEmail = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                BorderStroke(1.dp, colorResource(R.color.grey_1)), shape = RoundedCornerShape(
                                    5.dp
                                )
                            ),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            color = colorResource(R.color.black),
                            fontFamily = AppTheme.fontFamily,
                            fontWeight = FontWeight.Normal
                        ),
                        label = {
                            Text(
                                requireContext().getString(R.string.email_required),
                                fontSize = 14.sp,
                                color = colorResource(R.color.grey_1),
                                fontFamily = AppTheme.fontFamily
                            )
                        },
                        placeholder = {
                            Text(stringResource(R.string.email_required))
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = colorResource(R.color.grey_1),
                        ),
                    )
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Review body: unlike the name and email fields it is not single-line, has a fixed
                // 140dp height and uses only a placeholder, no label.
                TextField(
                    value = reviewText,
                    onValueChange = { reviewText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            BorderStroke(1.dp, colorResource(R.color.grey_1)), shape = RoundedCornerShape(
                                5.dp
                            )
                        )
                        .height(140.dp),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        color = colorResource(R.color.black),
                        fontFamily = AppTheme.fontFamily,
                        fontWeight = FontWeight.Normal
                    ),
                    placeholder = {
                        Text(
                            requireContext().getString(R.string.your_review),
                            fontSize = 14.sp,
                            color = colorResource(R.color.grey_1),
                            fontFamily = AppTheme.fontFamily
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = colorResource(R.color.grey_1),
                    ),
                )
            }

            // Button text is black unless the theme's button text colour object has at least one
            // colour, in which case the first colour's hex string is parsed into a Compose Color.
            var textColor = Color.Black
            // Each nullable step of the theme path is checked here so the !! dereferences below do
            // not throw.
            if (defaultData.theme != null && defaultData.theme!!.base_style != null && defaultData.theme!!.base_style!!.button_text_color_object != null && defaultData.theme!!.base_style!!.button_text_color_object!!.app_data != null && defaultData.theme!!.base_style!!.button_text_color_object!!.app_data!!.colors != null) {
                if (!defaultData.theme!!.base_style!!.button_text_color_object!!.app_data!!.colors.isNullOrEmpty()) {
                    textColor = Color(
                        android.graphics.Color.parseColor(
                            defaultData.theme!!
                                .base_style!!.button_text_color_object!!
                                .app_data!!.colors!!
                                .first()
                                .hex
                                .toString()
                        )
                    )
                }
            }

            val writeReviewBTNTextStyle = TextStyle(
                fontSize = 14.sp,
                color = textColor,
                fontFamily = AppTheme.fontFamily,
                fontWeight = FontWeight.Medium
            )




            // Background precedence: a gradient from button_color_object when it has colours, else
            // the plain button_color, else the solid black set here.
            var backgroundWriteReviewBTN: Brush = SolidColor(Color.Black)
            var writeReviewBTNColor: Color? = null
            val brush = if (defaultData.theme != null && defaultData.theme!!.base_style != null && defaultData.theme!!.base_style!!.button_color_object != null && defaultData.theme!!.base_style!!.button_color_object!!.app_data != null && !defaultData.theme!!.base_style!!.button_color_object!!.app_data!!.colors.isNullOrEmpty()) {
                    // AppConfigHolder converts the colour data into a spec, and GradientUtils
                    // later turns that spec into the gradient brush.
                    AppConfigHolder.toColorSpec(defaultData.theme!!.base_style!!.button_color_object!!.app_data!!)
                } else null


            // Parsed independently of the gradient. It is used only when no gradient spec was
            // built.
            if (defaultData.theme != null && defaultData.theme!!.base_style != null && defaultData.theme!!.base_style!!.button_color != null) {
                writeReviewBTNColor = Color(
                    android.graphics.Color.parseColor(
                        defaultData.theme!!.base_style!!.button_color
                    )
                )
            }



            // The gradient wins even when button_color is also set.
            if (brush!=null){
                backgroundWriteReviewBTN = GradientUtils.createGradientBrush(brush)
            }else if (writeReviewBTNColor!=null){
                backgroundWriteReviewBTN = SolidColor(writeReviewBTNColor)
            }
            // The padding reuses ratingBarSize, giving 20dp above and below the button. The click
            // handler gets BooleanRef copies of the two flags, holding their values from the
            // composition that last built this button.
            Box(
                modifier = Modifier
                    .padding(0.dp, ratingBarSize.dp)
                    .fillMaxWidth()
                    .background(backgroundWriteReviewBTN, RoundedCornerShape(6.dp))
                    .border(
                        1.dp, Color.DarkGray,
                        RoundedCornerShape(6.dp),
                    )
                    .clickable(
                        onClick = SubmitReviewAction(
                            this@WriteReviewFragment, ratingState, Ref.BooleanRef().apply { element = isNameRequire },
                            reviewerNameState, Ref.BooleanRef().apply { element = isEmailRequire }, reviewerEmailState, reviewTextState
                        )
                    )
                    .clip(RoundedCornerShape(6.dp)),
            ) {
                // Uses the fragment's getString rather than Compose's stringResource; both read
                // the same string resources.
                Text(
                    text = getString(R.string.submit_rev),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(12.3.dp),
                    fontSize = 16.sp,
                    style = writeReviewBTNTextStyle
                )
            }
        }

    }

    /**
     * Returns the host activity's Application, so it needs the fragment to be attached.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewReviewNewBinding {
        return FragmentNewReviewNewBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the repository on the API interface that the base class's remoteDataSource creates.
     */
    override fun createRepository(): ReviewsRepository {
        val apiInterface = remoteDataSource.buildApi()
        return ReviewsRepository(apiInterface)
    }

    /**
     * Tells the base class which view model class to instantiate.
     */
    override fun getViewModelClass(): Class<ReviewsViewModel> {
        return ReviewsViewModel::class.java
    }

    /**
     * Assigned in onViewCreated before setContent. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from creation. It is added with this fragment as lifecycle owner, so it takes
        // back presses only while the fragment is started and is dropped when the fragment is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // Inside HomeActivity the fragment is removed through the activity; under any
                    // other activity the top back-stack entry is popped instead. An exception,
                    // such as requireActivity failing on a detached fragment, is printed and the
                    // press still counts as handled.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).removeFragment(this@WriteReviewFragment)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ApiData.instance == null)
            ApiData.instance = ApiData()
        // Must run before setContent below, because WriteReviewScreen reads defaultData while
        // composing.
        defaultData = ApiData.getDefaultData(requireContext())

        // The back button's click is routed to the base class's setTitleBarFragment; the other
        // listener callbacks do nothing.
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.amsTitleBar.setTitleBarHeading(binding.amsTitleBar.resources.getString(R.string.writereview))

        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onTitleClick() {}

            override fun onTextChanged(text: String) {}

            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
                setTitleBarFragment(leftButton, this@WriteReviewFragment)
            }

            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}

        })
        if (ApiData.instance == null)
            ApiData.instance = ApiData()
        // Every setting id is logged. A null settings list, or one without these ids, leaves both
        // rating flags at true.
        ApiData.getSettingsData(requireContext())?.let {
            it.forEach { settingsData ->
                Log.i(WriteReviewFragment::class.java.name, settingsData.id)
                if (settingsData.id == "woocommerce_enable_review_rating") {
                    // Enabled only when the value is the String "yes"; any other value, including
                    // a non-string one, turns it off.
                    reviewRatingEnabled = (settingsData.value is String) && settingsData.value == "yes"
                } else if (settingsData.id == "woocommerce_review_rating_required") {
                    // Required only when the value equals "yes"; any other value turns the
                    // requirement off.
                    reviewRatingRequired = settingsData.value == "yes"
                }
            }
        }

        // Observed with the view lifecycle, so updates stop once the view is destroyed. Every
        // branch hides the progress bar, including any result that is neither success nor error.
        viewModel.submitResult.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    // The product id from the response tells the shared view model which product's
                    // reviews to reload. After the toast, the fragment is removed through
                    // HomeActivity.
                    productDetailViewModel.refreshReviews.setValue(it.data.product_id)
                    ToastUtils.success(
                        requireContext(), getString(R.string.review_submit), Toast.LENGTH_SHORT
                    ).show()
                    (requireActivity() as HomeActivity).removeFragment(this@WriteReviewFragment)
                }
                is ApiResult.Error -> {
                    binding.progressBar.visibility = View.GONE
                    // The error toast shows the error body's message as text.
                    ToastUtils.error(
                        requireContext(), it.errorBody?.message.toString()
                    ).show()
                }
                else -> binding.progressBar.visibility = View.GONE
            }
        }

        // Set last, once defaultData is loaded and the rating flags are read, so the first
        // composition sees them.
        binding.composeView.setContent {
            WriteReviewScreen()
        }
    }
}
