package app.ui2

import android.app.Application
import android.content.Context
import android.os.Bundle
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
import app.vallerel.android.databinding.FragmentNewReviewNewBinding
import app.vallerel.android.network.ApiConstants
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.addReview.AddReviewRequest
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.utils.CommonUtils
import app.vallerel.android.utils.Constants
import app.converter.ColorConverter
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
import app.util.ToastUtils
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class WriteReviewFragment : BaseFragment<ReviewsViewModel, FragmentNewReviewNewBinding, ReviewsRepository>() {

    companion object {
        private const val DEFAULT_RATING: Int = 0
    }

    init {
        FontFamily(
            Font(R.font.axiforma_regular, FontWeight.q),
            Font(R.font.axiforma_bold, FontWeight.s),
        )
    }

    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()

    private var reviewRatingRequired = true
    private var reviewRatingEnabled = true


    @Composable
    private fun WriteReviewScreen() {
        val ratingBarSize = 20f

        Column(
            modifier = Modifier
                .padding(16.dp, 30.dp)

        ) {
            var rating by remember { mutableStateOf(DEFAULT_RATING) }
            var reviewerName by remember { mutableStateOf("") }
            var reviewerEmail by remember { mutableStateOf("") }
            var reviewText by remember { mutableStateOf("") }
            var isNameRequire = false
            var isEmailRequire = false

            if (requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getBoolean("isLoggedIn", false)
            ) {
                if (ApiData.instance == null)
                    ApiData.instance = ApiData()
                ApiData.instance!!.getUserProfileData(requireContext())?.let {
                    if (it.getName().isNullOrEmpty() && it.getFirst_name()
                            .isNullOrEmpty()
                    ) {
                        isNameRequire = false
                    } else {
                        isNameRequire = true
                        reviewerName =
                            if (!it.getName().isNullOrEmpty()) it.getName() else it.getFirst_name() + " " + it.getLast_name()
                    }
                    if (it.getEmail().isEmpty()) {
                        isEmailRequire = false
                    } else {
                        isEmailRequire = true
                        reviewerEmail = it.getEmail()
                    }
                }
            }

            Row(
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 30.1.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RatingBars().StarRatingBar(
                    R.drawable.ic_new_review_full_star,
                    R.drawable.ic_new_review_empty_star,
                    ratingBarSize,
                    onStarClick = { value: Int ->
                        rating = value
                    },
                )
            }

            if (!isNameRequire) {
                Row(
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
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
                            fontWeight = FontWeight.q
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
                            fontWeight = FontWeight.q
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
                        fontWeight = FontWeight.q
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

            var textColor = Color.Black
            if (defaultData.getTheme() != null && defaultData.getTheme()!!.getBase_style() != null && defaultData.getTheme()!!.getBase_style()!!.getButton_text_color_object() != null && defaultData.getTheme()!!.getBase_style()!!.getButton_text_color_object()!!.getApp_data() != null && defaultData.getTheme()!!.getBase_style()!!.getButton_text_color_object()!!.getApp_data()!!.getColors() != null) {
                if (!defaultData.getTheme()!!.getBase_style()!!.getButton_text_color_object()!!.getApp_data()!!.getColors().isNullOrEmpty()) {
                    textColor = Color(
                        android.graphics.Color.parseColor(
                            defaultData.getTheme()!!
                                .getBase_style()!!.getButton_text_color_object()!!
                                .getApp_data()!!.getColors()!!
                                .first()
                                .getHex()
                                .toString()
                        )
                    )
                }
            }

            val writeReviewBTNTextStyle = TextStyle(
                fontSize = 14.sp,
                color = textColor,
                fontFamily = AppTheme.fontFamily,
                fontWeight = FontWeight.p
            )




            var backgroundWriteReviewBTN: Brush = SolidColor(Color.Black)
            var writeReviewBTNColor: Color? = null
            val brush = if (defaultData.getTheme() != null && defaultData.getTheme()!!.getBase_style() != null && defaultData.getTheme()!!.getBase_style()!!.getButton_color_object() != null && defaultData.getTheme()!!.getBase_style()!!.getButton_color_object()!!.getApp_data() != null) {
                    ColorConverter.toGradientColor(defaultData.getTheme()!!.getBase_style()!!.getButton_color_object()!!.getApp_data()!!)
                } else null


            if (defaultData.getTheme() != null && defaultData.getTheme()!!.getBase_style() != null && defaultData.getTheme()!!.getBase_style()!!.getButton_color() != null) {
                writeReviewBTNColor = Color(
                    android.graphics.Color.parseColor(
                        defaultData.getTheme()!!.getBase_style()!!.getButton_color()
                    )
                )
            }



            if (brush!=null){
                backgroundWriteReviewBTN = GradientUtils.toBrush(brush)
            }else if (writeReviewBTNColor!=null){
                backgroundWriteReviewBTN = SolidColor(writeReviewBTNColor)
            }
            Box(
                modifier = Modifier
                    .padding(0.dp, ratingBarSize.dp)
                    .fillMaxWidth()
                    .background(backgroundWriteReviewBTN, RoundedCornerShape(6.dp))
                    .border(
                        1.dp, Color.c,
                        RoundedCornerShape(6.dp),
                    )
                    .clickable {
                        if (reviewerName.isEmpty() && isNameRequire) {
                            ToastUtils.error(
                                requireContext(), getString(R.string.rev_name_required)
                            ).show()
                            return@clickable
                        }
                        if (reviewerEmail.isEmpty() && isEmailRequire) {
                            ToastUtils.error(requireContext(), getString(R.string.rev_email_required))
                                .show()
                            return@clickable
                        }
                        if (!CommonUtils.isValidEmail(reviewerEmail)) {
                            ToastUtils.error(requireContext(), getString(R.string.error_mail)).show()
                            return@clickable
                        }
                        if (reviewText.isEmpty()) {
                            ToastUtils.error(requireContext(), getString(R.string.rev_text_required))
                                .show()
                            return@clickable
                        }
                        if (reviewRatingRequired && rating == DEFAULT_RATING) {
                            ToastUtils.error(
                                requireContext(),
                                getString(R.string.product_rating_required)
                            ).show()
                            return@clickable
                        }
                        if (!reviewRatingEnabled) rating = DEFAULT_RATING
                        val addReview = AddReviewRequest().apply {
                            setProduct_id(
                                (productDetailViewModel.getProductData().getValue()?.getProduct_id()
                                    ?: productDetailViewModel.getProductData().getValue()!!.getId()).toString()
                            )
                            setReviews_allow(1)
                            setName(reviewerName)
                            setEmail(reviewerEmail)
                            setOrigin("phone")
                            setReview(reviewText)
                            setRating(rating)
                            setReviews_width(500)
                            setReviews_height(500)
                        }
                        val postUrl = ApiConstants.getBaseUrl() + Constants.SHOP_PATH + Constants.REVIEWS
                        viewModel.addReviews(postUrl, addReview)
                    }
                    .clip(RoundedCornerShape(6.dp)),
            ) {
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

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewReviewNewBinding {
        return FragmentNewReviewNewBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ReviewsRepository {
        val apiInterface = remoteDataSource.buildApi()
        return ReviewsRepository(apiInterface)
    }

    override fun getViewModelClass(): Class<ReviewsViewModel> {
        return ReviewsViewModel::class.java
    }

    lateinit var defaultData: DefaultData


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).removeFragment(this@WriteReviewFragment)
                    } else {
                        requireActivity().supportFragmentManager.N()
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
        defaultData = ApiData.instance!!.getDefaultData(requireContext())

        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.amsTitleBar.setTitleBarHeading(binding.amsTitleBar.resources.getString(R.string.writereview))

        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onTitleClick() {}

            override fun onTextChanged(text: String) {}

            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
                handleTitleBarClick(leftButton, this@WriteReviewFragment)
            }

            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {}

            override fun onSearchClose() {}
        })
        if (ApiData.instance == null)
            ApiData.instance = ApiData()
        ApiData.instance!!.getSettingsData(requireContext())?.let {
            it.forEach { settingsData ->
                androidx.lifecycle.q0_2.t(WriteReviewFragment::class.java.name, settingsData.getId())
                if (settingsData.getId() == "woocommerce_enable_review_rating") {
                    reviewRatingEnabled = (settingsData.getValue() is String) && settingsData.getValue() == "yes"
                } else if (settingsData.getId() == "woocommerce_review_rating_required") {
                    reviewRatingRequired = settingsData.getValue() == "yes"
                }
            }
        }

        viewModel.reviewResponse.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    binding.progressBar.setVisibility(View.GONE)
                    productDetailViewModel.reviewProductId.setValue(it.data.getProduct_id())
                    ToastUtils.success(
                        requireContext(), getString(R.string.review_submit), Toast.LENGTH_SHORT
                    ).show()
                    (requireActivity() as HomeActivity).removeFragment(this@WriteReviewFragment)
                }
                is ApiResult.Error -> {
                    binding.progressBar.setVisibility(View.GONE)
                    ToastUtils.error(
                        requireContext(), it.errorBody?.message.toString()
                    ).show()
                }
                else -> binding.progressBar.setVisibility(View.GONE)
            }
        }

        binding.composeView.setContent {
            WriteReviewScreen()
        }
    }
}
