/*
 * Lets a signed-in user turn reward points into a cart discount. On view creation it requests the
 * rewards settings through the view model, shows the stored balance and installs input checks on
 * the redeem button. When the settings arrive, the observer computes and locks a redeem amount
 * from the cart, the balance and the configured discount limits. A valid redeem tap calls
 * fetchEffectiveDiscount, which sends the cart line items and the points, hands the discount to
 * the activity-scoped view model and then goes back. Back presses go through a callback registered
 * in onCreate.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.ui.core.ApiResult
import app.api.ApiRepository
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.vallerel.android.network.models.rewards.LineItemsRewards
import app.vallerel.android.network.models.rewards.RewardPointsDetails
import app.vallerel.android.network.models.rewards.RewardsData
import app.vallerel.android.ui.activities.HomeActivity
import app.binding.FragmentRedeemRewardsBinding
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.ui.core.BaseFragment
import titlebar.TitleBarListener
import app.repository.RewardsRepository
import toast.ToastUtils
import utils.ViewUtils
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.RewardsViewModel
import app.vallerel.viewmodel.getEffectiveDiscount
import app.vallerel.viewmodel.getPointsAndRewards
import android.util.Log
import java.util.Locale

/**
 * The generic arguments fix viewModel to RewardsViewModel and binding to
 * FragmentRedeemRewardsBinding; TitleBarListener lets the title bar's left button trigger back
 * navigation.
 */
class RedeemRewardsFragment : BaseFragment<RewardsViewModel, FragmentRedeemRewardsBinding, RewardsRepository>(),
    TitleBarListener {

    /**
     * Points the user can spend, reread from the stored profile on each settings response. It
     * stays 0 until that response arrives, so any positive entry fails the balance check before
     * the settings load.
     */
    @JvmField var pointsBalance = 0
    /**
     * Set after a successful discount lookup; when true, the next settings response subtracts
     * pointsDetails.appliedPoints from the balance.
     */
    private var hasAppliedDiscount = false
    /**
     * Profile id, sent as a string in the discount request; onViewCreated sets it before the click
     * listener can fire.
     */
    private var userId = 0
    /**
     * Latest rewards settings; its ratio string and cart discount limits drive every points
     * calculation here.
     */
    @JvmField var rewardsData: RewardsData? = null
    /**
     * Discount from the last successful lookup, also forwarded as text through the shared view
     * model.
     */
    private var discountValue = 0.0
    /**
     * Lowest entry the redeem button accepts. It is 0.0 until the settings response sets it, and
     * falls back to 1.0 when no minimum is configured.
     */
    @JvmField var minimumRedeemPoints = 0.0
    /**
     * Read for appliedPoints only when hasAppliedDiscount is true.
     */
    private val pointsDetails = RewardPointsDetails()

    fun onTitleBarActionClick() {}

    override fun getViewModelClass(): Class<RewardsViewModel> {
        return RewardsViewModel::class.java
    }

    /**
     * Activity-scoped, so the discount text written to its message outlives this fragment and is
     * visible to other screens that share the activity.
     */
    private val rewardsViewModel by activityViewModels<CouponViewModel>()
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }
    override fun createRepository(): RewardsRepository {
        return RewardsRepository(remoteDataSource.buildApi())
    }
    /**
     * Inflated without attaching to the container; the fragment framework adds the returned root
     * view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRedeemRewardsBinding.inflate(inflater, container, false)

    /**
     * Sends the cart and the entered points to the effective-discount endpoint and reacts to the
     * answer. Only the redeem button calls it, after validation, with the progress bar shown and
     * the field disabled. Every outcome hides the bar, and failures re-enable the field so the
     * user can retry.
     */
    fun fetchEffectiveDiscount(){
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // Each cart entry becomes one line item. An item whose id is 0 is identified by its
        // variationId instead; for example, id 0 with variationId 812 sends product_id "812".
        val cartProduct = ApiData.getCartProducts(requireContext())
        val listOfLineItems = ArrayList<LineItemsRewards>()
        for (cartItem in cartProduct) {
            val lineItem = LineItemsRewards()
            if (cartItem.id == 0) {
                lineItem.product_id = cartItem.variationId.toString()
            } else {
                lineItem.product_id = cartItem.id.toString()
            }
            lineItem.quantity = cartItem.quantity.toInt()
            listOfLineItems.add(lineItem)
        }
        // Points are taken from the field as typed, trimmed; the click handler has already
        // compared them with the minimum and the balance.
        val effectiveDiscountModel = EffectiveRewardsDiscountModel(
            userId.toString(),
           binding.etCoupon.text.toString().trim(),
            listOfLineItems
        )

        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // The !! makes a missing endpoint in the stored settings throw here, before any request is
        // made.
        val apiUrl = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_pr_effective_discount?.getApiUrl()!!
        // Captured before the request so the observer can skip the value LiveData replays on
        // observe; otherwise an answer from an earlier tap would be treated as fresh.
        val previousResult = viewModel.discounts.value
        viewModel.getEffectiveDiscount(apiUrl, effectiveDiscountModel)
        // Dropping earlier observers keeps repeated taps from stacking handlers that would each
        // toast or navigate on one response.
        viewModel.discounts.removeObservers(viewLifecycleOwner)
        viewModel.discounts.observe(viewLifecycleOwner
        ) { response ->
            if (response === previousResult) return@observe
            binding.progressBar.visibility = View.GONE
            when (response) {
                is ApiResult.Success -> {
                    // Only the first element of the response list is read.
                    discountValue = response.data[0].effective_discount_value
                    hasAppliedDiscount = true
                    // The shared message carries the discount as text; for example, 12.5 becomes
                    // "12.5". Going back then runs the callback registered in onCreate.
                    rewardsViewModel.message.value = discountValue.toString()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                is ApiResult.Error -> {
                    // Re-enabled because the click handler disabled it before the request.
                    binding.etCoupon.isEnabled = true
                    ToastUtils.error(
                        requireContext(),
                        resources.getString(R.string.plsTry)
                    ).show()
                }
                else -> {
                    // Any other result is handled like an error.
                    binding.etCoupon.isEnabled = true
                    ToastUtils.error(
                        requireContext(),
                        resources.getString(R.string.plsTry)
                    ).show()
                }
            }
        }
    }

    /**
     * Starts the settings request before observing it. The observer still receives the result,
     * because LiveData delivers its current value to a new observer. The profile is read once here
     * for the id and the initial label; the observer reads it again later.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading("Redeem Rewards")
        // ApiData.instance is created on demand before each static ApiData lookup in this class.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val apiUrl = ApiData.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_pr_settings?.getApiUrl()!!
        viewModel.getPointsAndRewards(apiUrl)
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        // The profile and its id must exist; the !! throws otherwise.
        val userData = ApiData.getUserProfileData(requireContext())!!
        userId = userData.id!!
        binding.btnRedeemRewards.setButtonText("REDEEM POINTS")
        // Checks run in order and the first failing one wins: empty, below minimumRedeemPoints,
        // above pointsBalance, not positive. With a minimum of 500.0 and a balance of 1200,
        // entering 300 shows the minimum message and 1500 the balance message; 800 passes and
        // starts the lookup.
        binding.btnRedeemRewards.setOnClickListener {
            if (binding.etCoupon.text.isNullOrEmpty()) {
                binding.etCoupon.error = "Enter an appropriate value"
                binding.amsTitleBar.requestFocus()
            } else if (minimumRedeemPoints > binding.etCoupon.text.toString().toDouble()) {
                showCouponError(
                    "Your redeem points should be greater than ${minimumRedeemPoints.toInt()}."
                )
            } else if (binding.etCoupon.text.toString().toDouble() > pointsBalance) {
                showCouponError(
                    "Your input can't be greater than your points balance."
                )
            } else if (binding.etCoupon.text.toString().toDouble() <= 0) {
                showCouponError(
                    "Your redeem points should be greater than zero."
                )
            } else {
                // The field stays disabled while the request runs, so the value sent matches the
                // value shown.
                binding.progressBar.visibility = View.VISIBLE
                binding.etCoupon.isEnabled = false
                fetchEffectiveDiscount()
            }
        }
        // Shown before the settings arrive; the observer later replaces it with pointsBalance. An
        // empty or "0" string shows "0 pts", while 350 shows "350 pts".
        val text = userData.ams_rewards_points_balance.toString()
        if (text.isNotEmpty() && text != "0") {
            val textAppended = "$text pts"
            binding.tvRewardPoints.text = textAppended
        } else {
            binding.tvRewardPoints.text = "0 pts"
        }

        viewModel.rewardsData.observe(
            viewLifecycleOwner
        ) { response2 ->
            when (response2) {
                is ApiResult.Success -> {
                    // Balance and id are reread from the stored profile on each response rather
                    // than reused from onViewCreated.
                    rewardsData = response2.data
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    val userData = ApiData.getUserProfileData(requireContext())!!
                    pointsBalance = userData.ams_rewards_points_balance!!
                    if (hasAppliedDiscount) {
                        pointsBalance -= pointsDetails.appliedPoints
                    }
                    binding.tvRewardPoints.text = "$pointsBalance pts"
                    userId = userData.id!!
                    // A zero balance skips all limit work and shows the no-points message; any
                    // other balance enables the field first.
                    if (pointsBalance != 0) {
                        binding.etCoupon.isEnabled = true
                        // The amount is computed and locked only when partial redemption is not
                        // "yes". With "yes", the field stays editable for free entry.
                        if (rewardsData?.wc_points_rewards_partial_redemption_enabled != "yes") {
                            // Limits are in points, converted from the configured money amounts
                            // with the redeem ratio.
                            val defaultValue = redeemLimit(rewardsData, RedeemLimitType.DEFAULT)

                            val minDiscountValue = redeemLimit(rewardsData, RedeemLimitType.MIN_DISCOUNT)
                            val maxDiscountValue = redeemLimit(rewardsData, RedeemLimitType.MAX_DISCOUNT)

                            // A balance below the minimum cart discount, in points, disables input
                            // instead.
                            if (pointsBalance >= minDiscountValue) {
                                // An exception in cart reading or the calculation is printed and
                                // leaves the field enabled with whatever it held.
                                try {
                                    if (ApiData.instance == null) {
                                        ApiData.instance = ApiData()
                                    }
                                    val cartDataList = ApiData.getCartProducts(requireContext())
                                    // totalQuantity counts units, not lines: two lines with
                                    // quantities 3 and 1 give 4.
                                    var totalQuantity = 0
                                    for (product in cartDataList) {
                                        totalQuantity += product.quantity.toInt()
                                    }
                                    // totalPoints is the cart's money total expressed in points.
                                    // For example, 25.00 at ratio "100:1" gives 2500 if
                                    // ViewUtils.roundOff returns 100 and 1 unchanged.
                                    val total  = cartTotal(cartDataList)
                                    val totalPoints = pointsFromAmount(amount = total.toDouble(), ratio = rewardsData?.wc_points_rewards_redeem_points_ratio)

                                    // The branches below fill the field with the smallest
                                    // applicable candidate and then lock it. The candidates are
                                    // the cap (maxDiscountValue when positive and covered by the
                                    // balance, otherwise pointsBalance), totalPoints, and
                                    // productsWorth when defaultValue is positive. For example,
                                    // cap 1000, totalPoints 2500 and productsWorth 2000 give 1000.
                                    // Where the worth text is set, it shows the chosen points
                                    // converted back to money, or the cart total itself when
                                    // totalPoints is chosen.
                                    if (defaultValue > 0) {
                                        if (maxDiscountValue > 0) {
                                            if (pointsBalance >= maxDiscountValue) {
                                                if (totalPoints >= maxDiscountValue) {
                                                    // productsWorth allows defaultValue points per unit
                                                    // in the cart; for example, 2 units with
                                                    // defaultValue 1000 give 2000.
                                                    val productsWorth = totalQuantity * defaultValue
                                                    if (productsWorth >= maxDiscountValue) {
                                                        binding.etCoupon.setText(maxDiscountValue.toString())
                                                        binding.etCoupon.isEnabled = false
                                                        showPointsWorth(pointsValueText(points = maxDiscountValue, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                    } else {
                                                        binding.etCoupon.setText(productsWorth.toString())
                                                        binding.etCoupon.isEnabled = false
                                                    }
                                                } else {
                                                    val productsWorth = totalQuantity * defaultValue
                                                    if (productsWorth >= totalPoints) {
                                                        // total1 equals totalPoints, recomputed from the
                                                        // same total and ratio; the worth text shows the
                                                        // cart's money total directly.
                                                        val total1 = pointsFromAmount(amount = total.toDouble(), ratio = rewardsData?.wc_points_rewards_redeem_points_ratio)
                                                        binding.etCoupon.setText(total1.toString())
                                                        binding.etCoupon.isEnabled = false
                                                        showPointsWorth(total.toString())
                                                    } else {
                                                        binding.etCoupon.isEnabled = false
                                                        binding.etCoupon.setText(productsWorth.toString())
                                                        showPointsWorth(pointsValueText(points = productsWorth, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                    }
                                                }
                                            } else {
                                                if (totalPoints >= pointsBalance) {
                                                    val productsWorth = totalQuantity * defaultValue
                                                    if (productsWorth >= pointsBalance) {
                                                        binding.etCoupon.setText(pointsBalance.toString())
                                                        binding.etCoupon.isEnabled = false
                                                        showPointsWorth(pointsValueText(points = pointsBalance, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                    } else {
                                                        binding.etCoupon.setText(productsWorth.toString())
                                                        binding.etCoupon.isEnabled = false
                                                        showPointsWorth(pointsValueText(points = productsWorth, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                    }
                                                } else {
                                                    val productsWorth = totalQuantity * defaultValue
                                                    if (productsWorth >= totalPoints) {
                                                        val total1 = pointsFromAmount(amount = total.toDouble(), ratio = rewardsData?.wc_points_rewards_redeem_points_ratio)
                                                        binding.etCoupon.setText(total1.toString())
                                                        binding.etCoupon.isEnabled = false
                                                        showPointsWorth(total.toString())
                                                    } else {
                                                        binding.etCoupon.isEnabled = false
                                                        binding.etCoupon.setText(productsWorth.toString())
                                                        showPointsWorth(pointsValueText(points = productsWorth, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                    }
                                                }
                                            }
                                        } else {

                                            // No positive maximum, so the balance is the cap.
                                            if (totalPoints >= pointsBalance) {
                                                val productsWorth = totalQuantity * defaultValue
                                                if (productsWorth >= pointsBalance) {
                                                    binding.etCoupon.setText(pointsBalance.toString())
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(pointsValueText(points = pointsBalance, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                } else {
                                                    binding.etCoupon.setText(productsWorth.toString())
                                                    binding.etCoupon.isEnabled =false
                                                    showPointsWorth(pointsValueText(points = productsWorth, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                }
                                            } else {
                                                val productsWorth = totalQuantity * defaultValue
                                                if (productsWorth >= totalPoints) {
                                                    val total1 = pointsFromAmount(amount = total.toDouble(), ratio = rewardsData?.wc_points_rewards_redeem_points_ratio)
                                                    binding.etCoupon.isEnabled = false
                                                    binding.etCoupon.setText(total1.toString())
                                                    showPointsWorth(total.toString())
                                                } else {
                                                    binding.etCoupon.setText(productsWorth.toString())
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(pointsValueText(points = productsWorth, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                }
                                            }
                                        }
                                    } else {
                                        // With no positive defaultValue, productsWorth is not a
                                        // candidate; the pick is the smaller of the cap and
                                        // totalPoints.
                                        if (maxDiscountValue > 0) {
                                            if (pointsBalance >= maxDiscountValue) {
                                                if (totalPoints >= maxDiscountValue) {
                                                    binding.etCoupon.setText(maxDiscountValue.toString())
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(pointsValueText(points = maxDiscountValue, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                } else {
                                                    val total1 = pointsFromAmount(amount = total.toDouble(), ratio = rewardsData?.wc_points_rewards_redeem_points_ratio)
                                                    binding.etCoupon.setText(total1.toString())
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(total.toString())
                                                }
                                            } else {
                                                if (totalPoints >= pointsBalance) {
                                                    binding.etCoupon.setText(pointsBalance.toString())
                                                    binding.etCoupon.isEnabled =false
                                                    showPointsWorth(pointsValueText(points = pointsBalance, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                                } else {
                                                    val total1 = pointsFromAmount(amount = total.toDouble(), ratio = rewardsData?.wc_points_rewards_redeem_points_ratio)
                                                    binding.etCoupon.setText(total1.toString())
                                                    binding.etCoupon.isEnabled = false
                                                    showPointsWorth(total.toString())
                                                }
                                            }
                                        } else {
                                            if (totalPoints >= pointsBalance) {
                                                binding.etCoupon.setText(pointsBalance.toString())
                                                binding.etCoupon.isEnabled = false
                                                showPointsWorth(pointsValueText(points = pointsBalance, ratio = rewardsData?.wc_points_rewards_redeem_points_ratio))
                                            } else {
                                                val total1 = pointsFromAmount(amount = total.toDouble(), ratio = rewardsData?.wc_points_rewards_redeem_points_ratio)
                                                binding.etCoupon.setText(total1.toString())
                                                binding.etCoupon.isEnabled = false
                                                showPointsWorth(total.toString())
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Input is disabled, so the redeem button can only report the
                                // empty field.
                                binding.etCoupon.hint = "No reward points"
                                binding.etCoupon.isEnabled = false
                                showCouponError("No reward points")
                            }
                        }
                    } else {
                        // Reached when the balance is exactly 0; this branch leaves the field's
                        // enabled state as it was.
                        binding.etCoupon.hint = "No Rewards Points"
                        showCouponError("No Rewards Points")
                    }
                    // Runs on every successful response, including the zero-balance and
                    // partial-redemption cases. A configured minimum of "5" at ratio "100:1" shows
                    // "500.0" in the label and sets minimumRedeemPoints to 500.0, if
                    // ViewUtils.roundOff leaves 100 and 1 as they are.
                    val minRedeemValue = rewardsData?.wc_points_rewards_cart_min_discount
                    if (!minRedeemValue.isNullOrEmpty()) {
                        // Rounded to two decimals through a string round trip before conversion.
                        val rewardsMinRedeemRupees = String.format(Locale.ENGLISH, "%.2f", minRedeemValue.toFloat()).toFloat()
                        val minRedeemPoints = amountToPointsText(rewardsData?.wc_points_rewards_redeem_points_ratio, rewardsMinRedeemRupees.toDouble())
                        val minPointsText = "${resources.getString(R.string.minimum_pointsto_redeem)}: $minRedeemPoints"
                        binding.tvMinimumPoints.text = minPointsText
                        // An empty string, which amountToPointsText returns for a null ratio,
                        // falls back to 1.0.
                        minimumRedeemPoints = if (minRedeemPoints.isNotEmpty()) minRedeemPoints.toDouble() else 1.0
                    } else {
                        val minPointsText = "${resources.getString(R.string.minimum_pointsto_redeem)}: 1"
                        binding.tvMinimumPoints.text = minPointsText
                        minimumRedeemPoints = 1.0
                    }
                }
                else -> {
                    // Any non-success result, not only errors, shows a retry toast and logs.
                    ToastUtils.error(requireContext(),resources.getString(R.string.plsTry)).show()
                    Log.e(RedeemRewardsFragment::class.java.name,"Error in rewards API")
                }
            }
        }
    }

    /**
     * Conversion helpers take the ratio as text split on the colon: the first part is points and
     * the second part is money.
     */
    companion object {
        const val INITIAL_VALUE = 0
        // Which configured cart limit to convert into points; DEFAULT reads the maximum discount.
        private enum class RedeemLimitType {
            MIN_DISCOUNT,
            MAX_DISCOUNT,
            DEFAULT
        }

        /**
         * Converts one configured money limit into points; null data or an empty field yields 0.
         * Values go through a two-decimal string round trip first, so "9.999" becomes 10.0 before
         * conversion.
         */
        private fun redeemLimit(data: RewardsData?, type: RedeemLimitType) : Int {
            var limit = 0
            data?.let {
                when (type) {
                    RedeemLimitType.DEFAULT -> {
                        if (!it.wc_points_rewards_cart_max_discount.isNullOrEmpty()) {
                            val maxDiscountValue = String.format(Locale.ENGLISH, "%.2f", it.wc_points_rewards_cart_max_discount!!.toFloat()).toFloat()
                            limit = pointsFromAmount(
                                amount = maxDiscountValue.toDouble(),
                                ratio = it.wc_points_rewards_redeem_points_ratio
                            )
                        }
                    }
                    RedeemLimitType.MIN_DISCOUNT -> {
                        if (!it.wc_points_rewards_cart_min_discount.isNullOrEmpty()) {
                            val minDiscountValue = String.format(Locale.ENGLISH, "%.2f", it.wc_points_rewards_cart_min_discount!!.toFloat()).toFloat()
                            limit = pointsFromAmount(
                                amount = minDiscountValue.toDouble(),
                                ratio = it.wc_points_rewards_redeem_points_ratio,
                            )
                        }
                    }
                    RedeemLimitType.MAX_DISCOUNT -> {
                        if (!it.wc_points_rewards_cart_max_discount.isNullOrEmpty()) {
                            val maxDiscountValue =String.format(Locale.ENGLISH, "%.2f",it.wc_points_rewards_cart_max_discount!!.toFloat()).toFloat()
                            limit = pointsFromAmount(
                                amount = maxDiscountValue.toDouble(),
                                ratio = it.wc_points_rewards_redeem_points_ratio,
                            )
                        }
                    }
                }
            }
            return limit
        }

        /**
         * Money total of the items whose originalProduct status is "publish"; other items add
         * nothing. Each unit price is rounded to two decimals and multiplied by the quantity.
         * On-sale items use sale_price when present, otherwise price; items not on sale use price.
         * For example, two units priced "19.999" add 2 × 20.0 = 40.0.
         */
        private fun cartTotal(list: ArrayList<CartProductItem>): Float {
            var cartTotal = 0f
            for (product in list) {
                if (product.originalProduct?.status == "publish") {
                    // Products without an on-sale flag are not counted
                    val onSale = product.originalProduct?.on_sale ?: continue
                    if (onSale) {
                        val price = product.originalProduct?.price?.toFloat()
                        cartTotal = if (product.originalProduct?.sale_price.isNullOrEmpty()) {
                            cartTotal +
                                    (price?.let {
                                        String.format(
                                            Locale.ENGLISH,
                                            "%.2f",
                                            it
                                        ).toFloat()
                                    }!! * product.quantity.toFloat())
                        } else {
                            cartTotal + ((product.originalProduct?.sale_price?.toFloat()?.let {
                                String.format(
                                    Locale.ENGLISH,
                                    "%.2f",
                                    it
                                ).toFloat()
                            }!!) * product.quantity.toFloat())
                        }
                    } else {
                        cartTotal = cartTotal +
                                (product.originalProduct?.price?.toFloat()?.let {
                                    String.format(
                                        Locale.ENGLISH,
                                        "%.2f",
                                        it
                                    ).toFloat()
                                }!! * product.quantity.toFloat())
                    }
                }
            }
            return cartTotal
        }

        /**
         * Converts points back to money text: points divided by the first part times the second,
         * with each part and the result passed through ViewUtils.roundOff. With ratio "100:1",
         * 1000 points gives about 10. A null ratio gives an empty string, and a ratio without a
         * colon throws on ratioSplit[1].
         */
        private fun pointsValueText(points: Int, ratio: String?): String {
            return if (ratio != null) {
                val ratioSplit = ratio.split(":")
                val pointsA = ratioSplit[1].toFloat().run { ViewUtils.roundOff(this) }
                val pointsB = ratioSplit[0].toFloat().run { ViewUtils.roundOff(this) }
                val finalAmount = points / pointsB * pointsA
                ViewUtils.roundOff(finalAmount).toString()
            } else {
                ""
            }
        }

        @JvmStatic
        fun amountToPointsText(ratio: String?, amount: Double): String {
            return if (ratio != null) {
                val ratioSplit = ratio.split(":")
                val pointsA = ratioSplit[0].toFloat().run { ViewUtils.roundOff(this) }
                val pointsB = ratioSplit[1].toFloat().run { ViewUtils.roundOff(this) }
                val finalAmount = amount / pointsB * pointsA
                finalAmount.toString()
            } else {
                ""
            }
        }

        /**
         * Money to whole points: at ratio "100:1", 2.496 gives 249.6 and is stored as 250, while
         * 2.494 gives 249. A null or empty ratio gives 0.
         */
        private fun pointsFromAmount(ratio: String?, amount: Double): Int {
            var pointsRedeemed = 0
            if (!ratio.isNullOrEmpty()) {
                val ratioSplit = ratio.split(":")
                val pointsA = ratioSplit[0].toFloat().run { ViewUtils.roundOff(this) }
                val pointsB = ratioSplit[1].toFloat().run { ViewUtils.roundOff(this) }
                // Round to the nearest whole point
                pointsRedeemed = ((amount / pointsB * pointsA) + 0.5).toInt()
            }
            return pointsRedeemed
        }
    }

    /**
     * Shows a failure state: hides the progress bar, writes the message in the invalid colour,
     * shows the incorrect icon and plays the error animation on the redeem button. Both input
     * validation and the settings observer's no-points cases use it.
     */
    fun showCouponError(error: String) {
        binding.progressBar.visibility = View.GONE
        binding.tvCouponStatus.text = error
        binding.tvCouponStatus.setTextColor(
            binding.tvCouponStatus.resources.getColor(
                R.color.invalid,
                binding.tvCouponStatus.resources.newTheme()
            )
        )
        binding.ivCouponStatus.visibility = View.VISIBLE
        binding.ivCouponStatus.setImageResource(R.drawable.ic_incorrect)
        val animationForError = AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
        binding.btnRedeemRewards.startAnimation(animationForError)
    }

    /**
     * Shows the money value of the chosen points in the status text and hides the status icon.
     * Inline font tags colour the label and the value, and the stored currency symbol is placed
     * directly before price with no space.
     */
    @SuppressLint("SetTextI18n")
    fun showPointsWorth(price: String) {
        binding.ivCouponStatus.visibility = View.GONE
        val priceText: Spanned
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val currencySymbol = ApiData.getDefaultData(requireContext()).currency_symbol
        priceText = Html.fromHtml(
            "<font color=#a1a1a1>Points Worth: </font><font color=#333333>" +
                    currencySymbol + price + "</font>", Html.FROM_HTML_MODE_COMPACT
        )
        binding.tvCouponStatus.text = priceText
    }

    override fun onTextChanged(text: String) {

    }

    /**
     * Goes through the dispatcher so the title bar's back button takes the same path as the system
     * back button.
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onRightButtonClick(button: AMSTitleBar.RightButton) {

    }

    fun onTitleBarMenuClick() {

    }

    /**
     * Registers the back handler with this fragment as lifecycle owner, so it receives back
     * presses only while the fragment is started and is dropped when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // Inside the callback object, this refers to the callback, hence the
                        // qualified reference to the fragment. Any exception, such as
                        // requireActivity throwing when the fragment is detached, is printed and
                        // the back press still counts as handled.
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).removeFragment(this@RedeemRewardsFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
