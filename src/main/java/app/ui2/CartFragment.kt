/*
 * Drives the cart screen by showing the stored cart lines, a subtotal, optional coupon, rewards
 * and tax rows, and a final total. onViewCreated reads cached default and settings data, builds
 * the list through updateCartView, then wires observers for coupon and rewards amounts, country
 * data and reward-program data. The on-screen labels are the shared state for pricing:
 * updateCartView writes the subtotal label, the observers write the discount labels, and
 * updateTotals parses them all back to compute the total. The country observer turns store
 * settings into billing and shipping country lists and saves them through ApiData.
 * getCheckoutFlags decides which checkout path the checkout button's listener receives.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.CartAdapter
import adapters.RecentProductsAdapter
import app.ui.core.ApiResult
import app.api.ApiRepository
import app.binding.CartBinding
import app.rating.AdLoader
import utils.ViewUtils
import app.rating.formatPriceWithSettings
import app.rating.parsePrice
import app.rating.showAdmobBanner
import app.repository.CartRepository
import app.rewards.applyRounding
import app.rewards.parseFormatted
import titlebar.TitleBarListener
import app.ui.core.BaseFragment
import toast.ToastUtils
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.countries.CountryDataItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.rewards.RewardsData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.viewmodel.CartViewModel
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import app.vallerel.viewmodel.ScreenStateViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import java.math.BigDecimal
import java.util.Locale

/**
 * Cart screen fragment that also listens for taps on its title bar buttons. Its pricing methods
 * depend on defaultData and settings, which onViewCreated loads, so they must not run before
 * onViewCreated.
 */
class CartFragment : BaseFragment<CartViewModel, CartBinding, CartRepository>(),
    TitleBarListener {
    /**
     * Becomes true only when the country observer finds the ship-to setting equal to "disabled".
     * That value is then copied into ApiData.getInstance().hasCache.
     */
    var shipToDisabled: Boolean = false
    /**
     * Replaced with a new adapter on every updateCartView call, so it always wraps the current
     * cartItems list.
     */
    lateinit var cartAdapter: CartAdapter
    lateinit var defaultData: DefaultData
    /**
     * Running total of reward points for the whole cart. It is reset to 0 and rebuilt each time
     * the rewards data arrives successfully.
     */
    var rewardPoints = 0
    /**
     * The cart lines shown in the list. Item removal edits this list in place, and a quantity
     * change replaces it with a fresh read from ApiData.getCartProducts.
     */
    var cartItems = ArrayList<CartProductItem>()
    /**
     * Store settings as key/value entries looked up by id. They are read with !! in several
     * methods, so a null value makes those calls throw.
     */
    var settings: SettingsData? = null
    /**
     * Shared with the activity. Its discountAmount, message, success and loading values drive the
     * coupon row, the rewards row, list refreshes and the clearing of discounts.
     */
    val cartViewModel: CouponViewModel by activityViewModels()
    /**
     * Activity-scoped screen state: flagB is reset before the login screen opens, and flagC
     * emissions hide the sign-in button.
     */
    val signInViewModel: ScreenStateViewModel by activityViewModels()
    private val couponViewModel: ProductDetailViewModel by activityViewModels()

    /**
     * Supplies the Application that BaseFragment needs, taken from the host activity.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CartBinding =
        CartBinding.inflate(inflater, container, false)

    /**
     * Builds the repository from an API instance created by remoteDataSource.
     */
    override fun createRepository() =
        CartRepository(remoteDataSource.buildApi())

    fun onSearchOpened() {
    }

    /**
     * Tells BaseFragment which view model class to create for viewModel.
     */
    override fun getViewModelClass() = CartViewModel::class.java

    fun updateTitle(title: String) {
    }

    /**
     * Hands the left-button tap to the shared title bar handling, passing this fragment.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        setTitleBarFragment(leftButton, this)
    }

    /**
     * Resets flagB before opening LoginFragment in the home activity, so the login screen starts
     * from a false flag.
     */
    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
        signInViewModel.flagB.value = false
        showInHomeActivity(LoginFragment())
    }

    fun onSearchClosed() {
    }

    /**
     * Sets up the whole screen in a fixed order. It loads cached data first, hides the optional
     * price rows, and starts the rewards request. It then builds the cart list and the tax row,
     * wires the buttons and starts the country request. Next it registers observers for coupon,
     * rewards, refresh and loading events, computes the first total, and finally sets up the ads,
     * the rewards card and the recent products. The tax step reads the subtotal label, so it must
     * come after the first updateCartView call.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The triple is read as (isIgnored, isGuest, isLoggedIn) and the parts go to the title bar
        // and to CheckoutClickListener. getCheckoutFlags is called once per part, and each call
        // re-reads the stored data and preferences.
        val isIgnored = getCheckoutFlags().first
        val isGuest = getCheckoutFlags().second
        val isLoggedIn = getCheckoutFlags().third

        // Both values come from ApiData's local store, and every later step of this method and the
        // other pricing methods depends on them.
        defaultData = ApiData.getDefaultData(requireContext())
        settings = ApiData.getSettingsData(requireContext())

        binding.amsTitleBar.setTitleBarListener(this)
        binding.amsTitleBar.setTitleBarHeading("Cart")

        if (requireActivity() != null) {
            // When implementation_version is present and not "1", AdLoader fills the top and
            // bottom ad containers. The block near the end of this method handles only the
            // opposite case, so at most one of the two ad paths runs.
            val isAdmob = defaultData.theme?.app_monetization
                ?.implementation_version
            if (!isAdmob.isNullOrEmpty() && !isAdmob.equals("1")) {
                val ad = AdLoader(requireActivity())
                ad.load(
                    requireActivity(),defaultData,"cart",
                    binding.llAdTop,
                    binding.llAdBottom
                )
            }
        }

        // Every optional price row starts hidden. The coupon and rewards observers show their rows
        // only for amounts above zero, and the tax block below shows its row only for a non-zero
        // difference.
        binding.tvRewardsHeading.visibility = View.GONE
        binding.ivRewardsCancel.visibility = View.GONE
        binding.tvRewardsAmount.visibility = View.GONE
        binding.tvCouponDiscountAmount.visibility = View.GONE
        binding.ivCouponDiscount.visibility = View.GONE
        binding.tvCouponHeading.visibility = View.GONE
        binding.tvCartTaxHead.visibility = View.GONE
        binding.tvCartTaxAmount.visibility = View.GONE

        // The reward-program URL must be present, or the !! throws. The result arrives later
        // through viewModel.rewardsData.
        val url = defaultData.api_version_info?.api_ams_wc_get_pr_settings?.getApiUrl()

        viewModel.getPointsAndRewards(url!!)

        // When the web view flag equals 1, the cart page is opened in SimpleWebViewFragment using
        // the "ams_wc_cart_url" setting. Settings must be non-null and contain that entry, or this
        // throws. Setup of this fragment continues after the web view is shown.
        val isWebView = defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1
        if (isWebView) {
            val setting =
                settings?.filter { it.id == "ams_wc_cart_url" }!!
            val previewUrl = setting[0].value.toString()
            val fragment = SimpleWebViewFragment().apply {
                arguments = Bundle().apply { putString("url", previewUrl) }
            }
            showInHomeActivity(fragment)
        }
        // A true "fromBottom" argument picks the MENU or NONE left button from
        // HomeActivity.isMenuEnabled(). Any exception here, such as a host that is not
        // HomeActivity, is only printed.
        if (arguments != null) {
            try {
                if (requireArguments().containsKey("fromBottom") &&
                    requireArguments().getBoolean("fromBottom") == true
                ) {
                    if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                        binding.amsTitleBar.setLeftButton(com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButton.MENU)
                    } else {
                        binding.amsTitleBar.setLeftButton(com.obvomex.baselibrary.titlebar.AMSTitleBar.LeftButton.NONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Guests see a SIGN_IN button. The flagC observer below replaces it with NONE once a login
        // state is emitted.
        if (!isLoggedIn) {
            binding.amsTitleBar.setRightButton(com.obvomex.baselibrary.titlebar.AMSTitleBar.RightButton.SIGN_IN)
        }
        // The cart list and the coupon and tax rows are set up only when settings exist.
        // updateCartView runs here first so that the subtotal label holds a value before the tax
        // step parses it.
        val settingsData = ApiData.getSettingsData(requireContext())
        if (settingsData != null) {
            cartItems = ApiData.getCartProducts(requireContext())
            updateCartView()

            // Expects a "woocommerce_enable_coupons" entry, since [0] throws if it is missing. Any
            // value other than "yes" hides the apply-coupon card.
            val isCouponEnabled = settingsData.filter {
                it.id == "woocommerce_enable_coupons"
            }
            if (isCouponEnabled[0].value != "yes") {
                binding.cvApplyCoupon.visibility = View.GONE
            }
            // "incl" keeps the tax row hidden. Any other value shows it, and the row is hidden
            // again below if the computed tax is zero.
            val woocommerce_tax_display_cart = settingsData.filter {
                it.id == "woocommerce_tax_display_cart"
            }
            if (woocommerce_tax_display_cart[0].value == "incl") {
                binding.tvCartTaxHead.visibility = View.GONE
                binding.tvCartTaxAmount.visibility = View.GONE
            } else {
                binding.tvCartTaxHead.visibility = View.VISIBLE
                binding.tvCartTaxAmount.visibility = View.VISIBLE

                // Adds up each line's ams_price_to_display as a double. A null value on any line
                // makes the !! throw.
                val includedTax = cartItems.map {
                    it.value?.ams_price_to_display?.toDouble()!!
                }.sum()

                // Reads the subtotal that updateCartView just wrote to the label, after the HTML
                // currency symbol is turned into plain text for parsing.
                val subPrice = parsePrice(
                    binding.tvSubtotalAmount.text.toString(),
                    settingsData,
                    Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                ).toFloat()

                // The tax is the display-price sum minus the subtotal. For example, if the display
                // prices sum to 55.0 and the subtotal label parses to 50.0, the tax is 5.0. It is
                // formatted to "5.00", turned back into a float and shown as "+", the currency
                // symbol and 5.0.
                val selectTax = (includedTax-subPrice)

                // The row stays visible only when the tax and both of its inputs are non-zero.
                // Otherwise the head and the amount are hidden.
                if (selectTax!=0.0&&includedTax!=0.0&&subPrice!=0f) {
                    binding.tvCartTaxAmount.text = Html.fromHtml("+${defaultData.currency_symbol}${
                            String.format(
                                Locale.ENGLISH,
                                "%.2f",
                                selectTax
                            ).toFloat()
                        }", Html.FROM_HTML_MODE_COMPACT)
                }else{
                    binding.tvCartTaxHead.visibility = View.GONE
                    binding.tvCartTaxAmount.visibility = View.GONE
                }
            }
        }

        // Rebuilds the list a second time, so the list and subtotal are set even when settingsData
        // was null above.
        updateCartView()

        // Sends the parsed subtotal to ApplyCouponFragment as "total_price". settings must be
        // non-null by the time of the tap.
        binding.cvApplyCoupon.setOnClickListener {
            val subtotal = parsePrice(binding.tvSubtotalAmount.text.toString(), settings!!, ViewUtils.currencySymbolText(defaultData.currency_symbol))
            showInHomeActivity(ApplyCouponFragment().apply { arguments = Bundle().apply { putDouble("total_price", subtotal) } })
        }
        binding.btnShopNow.apply {
            setText("SHOP NOW")
            setOnClickListener{
                (requireActivity() as HomeActivity).navigateToShop()
            }
        }
        // Each setOnClickListener call replaces the previous one, so taps go to the
        // CheckoutClickListener set next, which receives the three checkout flags and the
        // settings.
        binding.btnCheckout.apply {
            setText(resources.getString(R.string.checkout))
            setOnClickListener {

            }
        }
        binding.btnCheckout.setOnClickListener(CheckoutClickListener(isIgnored, this, isGuest, settingsData))

        // The countries URL must be present, or the !! throws. The response is handled by the
        // countryData observer below.
        val url1 = defaultData.api_version_info?.api_ams_wc_get_countries?.getApiUrl()
        viewModel.getCountryData(url1!!)

        viewModel.countryData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiResult.Success -> {
                    // On success, saves the full country list first, then derives the billing and
                    // shipping lists from the store settings. Failed results are ignored.
                    ApiData.saveAllCountries(requireContext(), it.value)
                    if(settings!=null) {
                        var allowed = ArrayList<CountryDataItem>()
                        val allCountries =
                            ApiData.getAllCountries(requireContext()) as ArrayList<CountryDataItem>
                        var specific = ""
                        // "woocommerce_allowed_countries" selects the billing list. "all" keeps
                        // every country, "all_except" removes the excluded codes, and "specific"
                        // keeps only the listed codes. A missing entry means all countries, and an
                        // unrecognised value leaves the list empty.
                        settings!!.filter {
                            it.id == "woocommerce_allowed_countries"
                        }.apply {
                            if (isNotEmpty()) {
                                when (first().value.toString()) {
                                    "all" -> {
                                        allowed = allCountries
                                    }

                                    "all_except" -> {
                                        // The exclusion setting can hold one code as a String or
                                        // several as an ArrayList. The list form takes priority
                                        // whenever it is non-empty.
                                        var exclude = ""
                                        var isArray = ArrayList<String>()
                                        settings!!.filter {
                                            it.id == "woocommerce_all_except_countries"
                                        }.apply {
                                            if (isNotEmpty()) {
                                                when (val value = first().value) {
                                                    is String -> {
                                                        exclude = value.toString()
                                                    }

                                                    is ArrayList<*> -> {
                                                        isArray = value as ArrayList<String>
                                                    }
                                                }
                                                // Removes every country whose code matches an
                                                // excluded code. For example, excluding ["US","CA"]
                                                // drops both of those entries from allCountries.
                                                if (isArray.isNotEmpty()) {
                                                    isArray.forEach { exc ->
                                                        allCountries.removeAll { country ->
                                                            country.code == exc
                                                        }
                                                    }
                                                } else {
                                                    allCountries.removeAll { country ->
                                                        country.code == exclude
                                                    }
                                                }
                                                allowed = allCountries
                                            }
                                        }
                                    }

                                    "specific" -> {
                                        // Matching works like the exclusion case: a non-empty list
                                        // wins, otherwise the single String code is used. With
                                        // ["DE","FR"], only those two countries remain. With "DE",
                                        // only Germany's entry remains.
                                        var specificList = ArrayList<String>()
                                        settings!!.filter {
                                            it.id == "woocommerce_specific_allowed_countries"
                                        }.apply {
                                            if (isNotEmpty()) {
                                                when (val value = first().value) {
                                                    is String -> {
                                                        specific = value.toString()
                                                    }

                                                    is ArrayList<*> -> {
                                                        specificList = value as ArrayList<String>
                                                    }
                                                }
                                            }
                                        }
                                        if (specificList.isNotEmpty()) {
                                            allowed = ArrayList(allCountries.filter {
                                                specificList.contains(it.code)
                                            })
                                        } else {
                                            allowed = ArrayList(allCountries.filter {
                                                it.code == specific
                                            })
                                        }
                                    }
                                }
                            } else {
                                allowed = allCountries
                            }
                        }
                        // The billing list is saved before the shipping list is derived, because
                        // shipping can fall back to it.
                        ApiData.saveBillingCountries(requireContext(), allowed)

                        var finalShippingCountries: ArrayList<CountryDataItem> = allowed
                        var shipping = ""
                        // "woocommerce_ship_to_countries" picks the shipping list. An empty value,
                        // a missing entry or any other value reuses the billing list. "all" uses
                        // allCountries, "disabled" gives an empty list, and "specific" filters
                        // allCountries by the specific ship-to codes.
                        settings!!.filter { it.id == "woocommerce_ship_to_countries" }
                            .apply {
                                if (isNotEmpty()) {
                                    when (first().value) {
                                        "" -> finalShippingCountries = allowed
                                        "all" -> {
                                            finalShippingCountries = allCountries
                                        }

                                        "disabled" -> {
                                            // Marks shipping as disabled for the whole fragment.
                                            // The flag is copied into ApiData below.
                                            shipToDisabled = true
                                            finalShippingCountries = ArrayList<CountryDataItem>()
                                        }

                                        "specific" -> {
                                            var shippingList = ArrayList<String>()
                                            settings!!.filter {
                                                it.id == "woocommerce_specific_ship_to_countries"
                                            }.apply {
                                                if (isNotEmpty()) {
                                                    when (first().value) {
                                                        is String -> {
                                                            shipping = first().value.toString()
                                                        }

                                                        is ArrayList<*> -> {
                                                            shippingList = first().value as ArrayList<String>
                                                        }
                                                    }
                                                }
                                            }
                                            // An empty code list falls back to the single String
                                            // code. If neither is set, the filter matches no code
                                            // and shipping ends up empty.
                                            if (shippingList.isEmpty()) {
                                                finalShippingCountries = ArrayList(allCountries.filter {
                                                    it.code == shipping
                                                })
                                            } else {
                                                finalShippingCountries = ArrayList(allCountries.filter {
                                                    shippingList.contains(it.code)
                                                })
                                            }
                                        }

                                        else -> {
                                            finalShippingCountries = allowed
                                        }
                                    }
                                } else {
                                    finalShippingCountries = allowed
                                }
                            }
                        // hasCache receives the shipping-disabled flag before the shipping list is
                        // saved.
                        ApiData.getInstance().hasCache = shipToDisabled
                        ApiData.saveShippingCountries(requireContext(), finalShippingCountries)
                    }
                }
                else -> {}

            }
        })
        // A positive coupon amount shows the coupon row with a leading "-" and the formatted
        // amount, then recalculates the total. Zero or less hides the row. Tapping the coupon
        // cancel icon sets the amount to 0f, which lands in the hiding branch.
        cartViewModel.discountAmount.observe(viewLifecycleOwner, {
            if (it > 0f) {
                binding.tvCouponDiscountAmount.visibility = View.VISIBLE
                binding.ivCouponDiscount.visibility = View.VISIBLE
                binding.tvCouponHeading.visibility = View.VISIBLE
                val amount = formatPriceWithSettings(
                    "$it",
                    settingsData!!,
                    Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT)
                        .toString()
                )
                binding.tvCouponDiscountAmount.text = Html.fromHtml(
                    "-${amount}",
                    Html.FROM_HTML_MODE_COMPACT
                )
                updateTotals()
            } else {
                binding.tvCouponDiscountAmount.visibility = View.GONE
                binding.ivCouponDiscount.visibility = View.GONE
                binding.tvCouponHeading.visibility = View.GONE
            }
        })
        // The rewards amount is a String truncated to an Int before the test. For example, "12.5"
        // gives 12 and the row is shown, while "0.75" gives 0 and the row is hidden. A non-numeric
        // string makes toFloat throw.
        cartViewModel.message.observe(viewLifecycleOwner, {
            if (it.toFloat().toInt() > 0) {
                binding.tvRewardsAmount.visibility = View.VISIBLE
                binding.ivRewardsCancel.visibility = View.VISIBLE
                binding.tvRewardsHeading.visibility = View.VISIBLE
                val amount = formatPriceWithSettings(
                    "$it",
                    settingsData!!,
                    Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                )
                binding.tvRewardsAmount.text = Html.fromHtml(
                    "-${amount}",
                    Html.FROM_HTML_MODE_COMPACT
                )
                updateTotals()
            } else {
                binding.tvRewardsAmount.visibility = View.GONE
                binding.ivRewardsCancel.visibility = View.GONE
                binding.tvRewardsHeading.visibility = View.GONE
            }
        })

        // A true success value rebuilds the cart list and the subtotal from cartItems.
        cartViewModel.success.observe(viewLifecycleOwner, Observer {
            if (it) {
                updateCartView()
            }
        })

        try {
            // Every emission of flagC removes the title bar's right button, whatever the emitted
            // value is.
            signInViewModel.flagC.observe(viewLifecycleOwner) { isLoggedIn ->
                binding.amsTitleBar.setRightButton(com.obvomex.baselibrary.titlebar.AMSTitleBar.RightButton.NONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing the label text matters because updateTotals treats an empty discount label as
        // 0. Setting the LiveData to 0f then hides the coupon row through its observer.
        binding.ivCouponDiscount.setOnClickListener {
            val couponDiscount = cartViewModel.discountAmount.value?.toDouble() ?: 0.0

            if (couponDiscount > 0) {
                binding.tvCouponDiscountAmount.text = ""
                cartViewModel.discountAmount.value = 0f
            }

            updateCartBadge()
            updateTotals()
        }

        // Same pattern as the coupon cancel: empty the label, then post "0" so the rewards
        // observer hides the row before the total is recalculated.
        binding.ivRewardsCancel.setOnClickListener {
            val rewardsDiscount = cartViewModel.message.value?.toDouble() ?: 0.0

            if (rewardsDiscount > 0) {
                binding.tvRewardsAmount.text = ""
                cartViewModel.message.value = "0"
            }

            updateTotals()
        }

        // Computes the initial total from the labels filled so far. Discounts that have not
        // arrived yet count as 0 because their labels are still empty.
        updateTotals()
        if (cartItems.isEmpty()) {
            binding.nestedScrollView.visibility = View.GONE
            binding.rlEmptyCart.visibility = View.VISIBLE
        }
        // The redeem-rewards card is shown only when this points-and-rewards plugin path is in
        // active_plugins. Tapping it opens RedeemRewardsFragment only when the shared preference
        // isLoggedIn is true.
        if (defaultData.active_plugins.any { it.plugin == "woocommerce-points-and-rewards/woocommerce-points-and-rewards.php" }) {
            binding.cvRedeemRewards.visibility = View.VISIBLE
        } else {
            binding.cvRedeemRewards.visibility = View.GONE
        }

        binding.cvRedeemRewards.setOnClickListener {
            if (requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)) {
                showInHomeActivity(RedeemRewardsFragment())
            }
        }

        // On success, recomputes the points for every cart line whose originalProduct is not null.
        // Any other result hides the points label and logs an error.
        viewModel.rewardsData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiResult.Success -> {
                    // Reset first so that repeated emissions do not add to the earlier total.
                    rewardPoints = 0
                    for (i in 0 until cartItems.size) {
                        val product = cartItems[i].originalProduct ?: continue
                        val rewardProgram = it.value

                        val salePrice = product.sale_price
                        val regularPrice = product.regular_price
                        val price = product.price

                        // On sale: sale price, then regular price, then price; otherwise the price
                        val productPrice = if (product.on_sale) {
                            when {
                                !salePrice.isNullOrEmpty() -> {
                                    if (salePrice != "0.0") {
                                        try {
                                            salePrice.toDouble()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            0.0
                                        }
                                    } else {
                                        0.0
                                    }
                                }
                                !regularPrice.isNullOrEmpty() -> {
                                    try {
                                        regularPrice.toDouble()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0.0
                                    }
                                }
                                !price.isNullOrEmpty() -> {
                                    try {
                                        price.toDouble()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0.0
                                    }
                                }
                                else -> {
                                    System.out.print("Logic is wrong")
                                    0.0
                                }
                            }
                        } else {
                            // For items not on sale, an empty price or "0.0" gives 0.0. An
                            // unparseable price also gives 0.0 after its stack trace is printed.
                            if (!price.isNullOrEmpty() && price != "0.0") {
                                try {
                                    price.toDouble()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0.0
                                }
                            } else {
                                0.0
                            }
                        }
                        // Calculate reward points
                        val ratio = rewardProgram.wc_points_rewards_earn_points_ratio
                        val rounding = rewardProgram.wc_points_rewards_earn_points_rounding
                        // The earn ratio must contain a ":" with a value on each side, or
                        // ratioData[1] throws. With a ratio of 1:2, a 30.0 price is divided by
                        // 2/1, so 15.0 goes to applyRounding. Equal sides pass the price
                        // unchanged.
                        val ratioData = ratio.split(":")
                        val earnRatio = parseFormatted(ratioData[0], "%.2f")
                        val spendRatio = parseFormatted(ratioData[1], "%.2f")
                        var earnedPoints = if (earnRatio == spendRatio) {
                            applyRounding(rounding, productPrice)
                        } else {
                            applyRounding(
                                rounding,
                                productPrice / (spendRatio / earnRatio)
                            )
                        }

                        // Points stored on the product override the calculated value
                        val metaData = product.meta_data
                        // Reads the first "_wc_points_earned" meta entry as either an Int or a
                        // numeric String. A non-numeric String makes toInt throw.
                        if (!metaData.isNullOrEmpty()) {
                            val filteredItems = metaData.filter { meta -> meta.key == "_wc_points_earned" }
                            if (filteredItems.isNotEmpty()) {
                                when (val value = filteredItems.first().value) {
                                    is Int -> earnedPoints = value
                                    is String -> earnedPoints = value.toInt()
                                }
                            }
                        }

                        // An empty single-product message turns this item's points into 0 after
                        // any meta override has been applied.
                        if (rewardProgram.wc_points_rewards_single_product_message.isEmpty()) {
                            earnedPoints = 0
                        }

                        rewardPoints += earnedPoints

                        // The label is rewritten on every pass of the loop, so it ends up showing
                        // the total for all items. When the cart is empty, the label is left
                        // unchanged.
                        binding.tvRewardPoints.text =
                            Html.fromHtml("<font color = '#a1a1a1'>Complete your order and earn</font> <font color = '#333333'>$rewardPoints Points</font> <font color = '#a1a1a1'> for a discount on a future purchase.</font>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                    }
                }

                else -> {
                    binding.tvRewardPoints.visibility = View.GONE
                    Log.e(
                        CartFragment::class.java.name,
                        "Error in rewards API"
                    )
                }
            }
        })

        if (requireActivity() != null) {
            val isAdmob = defaultData.theme?.app_monetization?.implementation_version
            // This is the opposite case to the AdLoader block above. A banner is shown only when
            // cart_page_toggle equals 1, and it uses the first cart_page_ads entry's unit id and
            // position.
            if (isAdmob.isNullOrEmpty() || isAdmob.equals("1")) {
                defaultData.theme?.app_monetization?.android?.apply {
                    if (cart_page_toggle?.toInt() == 1) {
                        val cartPageAds = cart_page_ads
                        if (!cartPageAds.isNullOrEmpty()) {
                            cartPageAds.first()?.apply {
                                showAdmobBanner(
                                    requireActivity(), ad_unit_id, ad_position,
                                    binding.llAdTop,
                                    binding.llAdBottom,
                                    onShowAdComplete = {}
                                )
                            }
                        }
                    }
                }
            }
        }

        if (settingsData != null) {
            for (i in settingsData.indices) {
                if (settingsData[i].id == "woocommerce_enable_reviews") {
                    settingsData[i].value == "yes"
                }
                if (settingsData[i].id == "woocommerce_stock_format") {
                    settingsData[i].value.toString()

                }
            }
        }

        couponViewModel.productImage.observe(viewLifecycleOwner, Observer {
        })

        val viewedProducts = ApiData.getRecentlyViewedProducts(requireContext())

        val mAdapter = RecentProductsAdapter(
            requireContext(),
            viewedProducts
        ) {
        }

        binding.rvRecentProducts.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }

        // When loading starts with at least one stored cart line, each visible cancel icon is
        // tapped, so any applied coupon or rewards amount is cleared through the click handlers
        // above.
        cartViewModel.loading.observe(viewLifecycleOwner, Observer { show ->
            if (show) {
                if (ApiData.getCartProducts(requireContext()).size > 0) {
                    if (binding.ivRewardsCancel.isVisible) {
                        binding.ivRewardsCancel.performClick()
                    }
                    if (binding.ivCouponDiscount.isVisible) {
                        binding.ivCouponDiscount.performClick()
                    }
                }
            }
        })
    }

    /**
     * Builds a new adapter over cartItems and wires its remove and quantity callbacks. It then
     * shows either the empty-cart layout or the list with a recomputed subtotal and total.
     * Requires defaultData and a non-null settings.
     */
    fun updateCartView() {
        val currencySymbol = Html.fromHtml(
            defaultData.currency_symbol ?: "",
            Html.FROM_HTML_MODE_COMPACT
        ).toString()

        // The callback receives the product, a Boolean where true means remove, the line position,
        // and the new quantity. A remove asks for confirmation first, while a quantity change is
        // saved straight away.
        cartAdapter = CartAdapter(requireContext(), cartItems) { product, string, int, int2 ->

            if (string) {
                // Only the Yes button removes the line. It deletes the line by position from both
                // cartItems and ApiData, then rebuilds the view and refreshes the badge. No only
                // closes the dialog.
                val dialogBuilder = AlertDialog.Builder(requireContext())
                val message = "Are you sure you want to remove this item from your cart?"
                dialogBuilder.setMessage(message)
                    .setTitle("Alert !")
                    .setCancelable(false)
                    .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, _ ->
                        cartItems.remove(cartItems[int])
                        ApiData.removeCartProduct(int, requireContext())
                        dialog.cancel()
                        updateCartView()
                        updateCartBadge()
                    })
                    .setNegativeButton("No", DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                    })
                val alert = dialogBuilder.create()
                alert.show()
            } else {
                // The new quantity is stored before any totals are read, so the reload below
                // includes it.
                ApiData.updateCartQuantity(requireContext(), product.id, int2.toString())

                // The coupon and rewards amounts are parsed from their labels with the minus sign
                // removed. An empty label counts as 0.0, which decides whether discounts must be
                // cleared below.
                val isCoupon = if (binding.tvCouponDiscountAmount.text.toString().isNotEmpty()) {
                    parsePrice(binding.tvCouponDiscountAmount.text.toString().replace("-",""),settings!!,Html.fromHtml(defaultData.currency_symbol ?: "",Html.FROM_HTML_MODE_COMPACT).toString())
                } else {
                    0.0
                }

                val isRewards = if (binding.tvRewardsAmount.text.toString().isNotEmpty()) {
                    parsePrice(binding.tvRewardsAmount.text.toString().replace("-",""),settings!!,Html.fromHtml(defaultData.currency_symbol ?: "",Html.FROM_HTML_MODE_COMPACT).toString())
                } else {
                    0.0
                }

                // Totals are rebuilt only for quantities above zero. A zero or lower quantity
                // saves the quantity and stops there.
                if (int2!! > 0) {
                    val op = cartItems[int].points
                    // Reloads the lines from ApiData so that the new quantity is included.
                    cartItems = ApiData.getCartProducts(requireContext())

                    // Sums old price times quantity as BigDecimal to keep cents exact. For
                    // example, 12.00 x 2 plus 5.50 x 1 gives 29.50. The same is done for the
                    // current price below.
                    val mrpPrice = cartItems.map {
                        BigDecimal(
                            parsePrice(
                                it.oldPrice,
                                settings!!,
                                currencySymbol
                            ).toString()
                        ) * BigDecimal(
                            it.quantity
                        )
                    }.fold(BigDecimal.valueOf(0),
                        BigDecimal::add
                    )

                    val p = cartItems.map {
                        BigDecimal(
                            parsePrice(
                                it.price,
                                settings!!,
                                currencySymbol
                            ).toString()
                        ) * BigDecimal(
                            it.quantity
                        )
                    }.fold(BigDecimal.valueOf(0),
                        BigDecimal::add
                    )

                    val mrp : String = formatPriceWithSettings(
                        mrpPrice.toPlainString().toString(),
                        settings!!,
                        currencySymbol
                    )

                    val t : String = formatPriceWithSettings(
                        p.toPlainString().toString(),
                        settings!!,
                        currencySymbol
                    )
                    // The current-price sum is shown when it is positive. If every price parses to
                    // 0, the old-price sum is shown instead.
                    if(p.toDouble()>0.0){
                        binding.tvSubtotalAmount.text = t
                    }else{
                        binding.tvSubtotalAmount.text = mrp
                    }

                    // Any applied coupon or rewards amount shows a toast chosen by which cancel
                    // icons are visible, and is then cleared by tapping both icons. The total is
                    // therefore recomputed from the new subtotal without discounts.
                    if(isCoupon>0.0||isRewards>0.0){
                        if(binding.ivRewardsCancel.isVisible&&binding.ivCouponDiscount.isVisible){
                            ToastUtils.success(requireContext(), resources.getString(R.string.applied_coupon_rewards_remove)).show()
                        }else if(binding.ivRewardsCancel.isVisible){
                            ToastUtils.success(requireContext(), resources.getString(R.string.applied_rewards_remove)).show()
                        }else if(binding.ivCouponDiscount.isVisible){
                            ToastUtils.success(requireContext(), resources.getString(R.string.applied_coupon_remove)).show()
                        }else{
                            ToastUtils.success(requireContext(), resources.getString(R.string.applied_coupon_rewards_remove)).show()
                        }
                        binding.ivCouponDiscount.performClick()
                        binding.ivRewardsCancel.performClick()
                    }

                    updateTotals()
                }
            }
        }

        // The list is shown here even for an empty cart, but the branch below hides its scroll
        // container in that case.
        binding.rvCartProducts.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = true
            visibility = View.VISIBLE
            adapter = cartAdapter
        }
        val viewedProducts = ApiData.getRecentlyViewedProducts(requireContext())

        // For an empty cart, the empty-state layout replaces the scroll view. The recent-products
        // heading appears only if something was viewed earlier.
        if (cartItems.isEmpty()) {
            binding.nestedScrollView.visibility = View.GONE
            binding.rlEmptyCart.visibility = View.VISIBLE
            if (viewedProducts.isEmpty()) {
                binding.tvRecentProducts.visibility = View.GONE
            } else {
                binding.tvRecentProducts.visibility = View.VISIBLE
            }
        } else {
            binding.nestedScrollView.visibility = View.VISIBLE
            binding.rlEmptyCart.visibility = View.GONE

            val settings = ApiData.getSettingsData(requireContext())

            // Same BigDecimal summing as the quantity path: old price times quantity and current
            // price times quantity. This uses a freshly read settings copy.
            val mrpPrice = cartItems.map {
                BigDecimal(
                    parsePrice(
                        it.oldPrice,
                        settings!!,
                        currencySymbol
                    ).toString()
                ) * BigDecimal(
                    it.quantity
                )
            }.fold(BigDecimal.valueOf(0),
                BigDecimal::add
            )

            val p = cartItems.map {
                BigDecimal(
                    parsePrice(
                        it.price,
                        settings!!,
                        currencySymbol
                    ).toString()
                ) * BigDecimal(
                    it.quantity
                )
            }.fold(BigDecimal.valueOf(0),
                BigDecimal::add
            )

            val mrp : String = formatPriceWithSettings(
                mrpPrice.toPlainString().toString(),
                settings!!,
                currencySymbol
            )

            val t : String = formatPriceWithSettings(
                p.toPlainString().toString(),
                settings,
                currencySymbol
            )
            // Prefers the current-price subtotal and falls back to the old-price subtotal when the
            // current prices sum to 0.
            if(p.toDouble()>0.0){
                binding.tvSubtotalAmount.text = t
            }else{
                binding.tvSubtotalAmount.text = mrp
            }

            updateTotals()
        }
    }

    fun removeAppliedDiscounts() {
        val totalAmount = cartItems.map {
            val cleaned = it.price.filter { ch -> ch.isDigit() || ch == '.' }
            val priceValue = cleaned.toDouble()
            it.quantity.toDouble() * priceValue
        }.sum()
        val currency = Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        formatPriceWithSettings(BigDecimal(totalAmount.toString()).toPlainString().toString(), settings!!, currency)
        binding.ivCouponDiscount.performClick()
        binding.ivRewardsCancel.performClick()
    }

    /**
     * Uses the stored cart size rather than cartItems. A size of 0 hides the title bar badge.
     * Otherwise both the local badge and HomeActivity's badge show the count, which requires the
     * host to be HomeActivity.
     */
    fun updateCartBadge() {
        val cart = ApiData.getCartProducts(requireContext())
        val size = cart.size
        if (size == 0) {
            binding.amsTitleBar.setCartBadge(View.GONE, size.toString())
        } else {
            binding.amsTitleBar
                .setCartBadge(
                    View.VISIBLE,
                    size.toString()
                )

            (activity as HomeActivity).updateCartBadge(size.toString())

        }
    }

    /**
     * Total = subtotal − coupon − rewards + tax, each parsed from its label, with empty labels
     * counting as 0. For example, subtotal 50, coupon 10, rewards 45 and tax 0 give −5, which is
     * shown as the currency symbol and "0.0". Any exception, such as a null settings, is printed
     * and leaves the total label unchanged.
     */
    fun updateTotals() {
        try {
            val subtotal = parsePrice(
                binding.tvSubtotalAmount.text.toString(),
                settings!!,
                ViewUtils.currencySymbolText(defaultData.currency_symbol)
            )
            val discount = if (binding.tvCouponDiscountAmount.text.toString().isNotEmpty()) {
                parsePrice(
                    binding.tvCouponDiscountAmount.text.toString().replace("-",""),
                    settings!!,
                    ViewUtils.currencySymbolText(defaultData.currency_symbol)
                )
            } else {
                0.0
            }
            val rewards = if (binding.tvRewardsAmount.text.toString().isNotEmpty()) {
                parsePrice(
                    binding.tvRewardsAmount.text.toString().replace("-",""),
                    settings!!,
                    ViewUtils.currencySymbolText(defaultData.currency_symbol)
                )
            } else {
                0.0
            }
            val tax = if (binding.tvCartTaxAmount.text.toString().isNotEmpty()) {
                parsePrice(
                    binding.tvCartTaxAmount.text.toString(),
                    settings!!,
                    ViewUtils.currencySymbolText(defaultData.currency_symbol)
                )
            } else {
                0.0
            }

            val totalAmount = subtotal - discount - rewards + tax
            if (totalAmount < 0) {
                binding.tvTotalAmount.text = Html.fromHtml(
                    "${defaultData.currency_symbol}0.0",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                val plainString = BigDecimal(totalAmount.toString()).toPlainString().toString()
                binding.tvTotalAmount.text = formatPriceWithSettings(
                    plainString,
                    settings!!, ViewUtils.currencySymbolText(defaultData.currency_symbol)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns (isIgnored, isGuest, isLoggedIn) built from the login-module switch, the stored
     * login state and three account settings. Requires account_settings to be non-null, or the
     * first !! throws.
     */
    fun getCheckoutFlags(): Triple<Boolean, Boolean, Boolean> {
        val defaultData = ApiData.getDefaultData(requireContext())
        val forceLogin =
            defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module

        val isLoggedIn = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getBoolean("isLoggedIn", false)

        val isLoggedRemainder = defaultData.account_settings?.any {
            it.id == "woocommerce_enable_checkout_login_reminder" &&
                    it.value == "yes"
        }!!

        val isGuest = defaultData.account_settings.any {
            it.id == "woocommerce_enable_guest_checkout" &&
                    it.value == "yes"
        }

        val login = defaultData.account_settings.any {
            it.id == "woocommerce_enable_signup_and_login_from_checkout" &&
                    it.value == "no"
        }

        // Cases are checked in order. A disabled login module or a signed-in user always gives
        // (false, false, true). For example, a reminder that is on, guest checkout off and no "no"
        // for checkout signup gives (true, false, false).
        return when {
            // Login module disabled or user already signed in
            forceLogin == 1 || isLoggedIn -> Triple(false, false, true)

            // The reminder combined with guest checkout gives all false, while guest checkout
            // without the reminder counts as logged in.
            isLoggedRemainder && isGuest -> Triple(false, false, false)
            !isLoggedRemainder && isGuest -> Triple(false, false, true)
            // With guest checkout off, an explicit "no" for checkout signup decides between all
            // false and (true, false, false) when the reminder is on. When the reminder is off, it
            // decides between (false, false, true) and (false, true, true).
            isLoggedRemainder && !isGuest && login -> Triple(false, false, false)
            isLoggedRemainder && !isGuest && !login -> Triple(true, false, false)
            !isLoggedRemainder && !isGuest && login -> Triple(false, false, true)
            !isLoggedRemainder && !isGuest && !login -> Triple(false, true, true)

            forceLogin == 1 -> Triple(false, false, true)
            else -> Triple(false, false, false)
        }
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
