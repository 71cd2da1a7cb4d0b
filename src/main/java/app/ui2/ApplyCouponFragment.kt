/*
 * Applies coupons to the cart and works out the discount. A success result from the view model's
 * coupons LiveData rebuilds one price entry per cart product. Each coupon must pass a subtotal
 * check and an individual-use check, then applyCouponRules attaches it to or detaches it from
 * those entries. The discount for the newest coupon is computed, stored and pushed to the
 * activity-scoped CouponViewModel as a coupon list and a running total. The adapter's delete
 * callback calls removeCoupon, which reverses both. The coupons, couponCodes, discountAmounts and
 * discountByCode collections persist across responses, so each new result builds on the earlier
 * ones.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.CouponsAdapter
import app.ui.core.ApiResult
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.cart.CouponModelElement
import app.vallerel.android.network.models.cart.CouponsAppliedProduct
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.BaseFragment
import app.ui.core.ApiUtils as BaseRepository
import android.util.Log
import androidx.viewbinding.ViewBinding as FragmentBinding
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.binding.ApplyCouponBinding
import titlebar.TitleBarListener
import app.repository.ApplyCouponRepository
import app.vallerel.viewmodel.ApplyCouponViewModel
import app.vallerel.viewmodel.CouponViewModel
import java.util.Locale

/**
 * Screen for entering coupons, shown under a title bar whose callbacks this class receives;
 * ApplyCouponViewModel supplies the coupon results observed in onViewCreated.
 */
class ApplyCouponFragment : BaseFragment<ApplyCouponViewModel, FragmentBinding, BaseRepository>(), TitleBarListener {

    /**
     * Cart subtotal from the "total_price" argument; each coupon's minimum and maximum amount is
     * checked against it.
     */
    private var totalPrice: Double = 0.0
    /**
     * Stays null until setupRecyclerView runs after a coupon reaches at least one product, so
     * earlier `?.` refresh calls do nothing.
     */
    private var couponAdapter: CouponsAdapter? = null

    // Shared with the hosting activity
    val couponViewModel: CouponViewModel by activityViewModels()

    /**
     * Supplies ApplyCouponViewModel, whose coupons LiveData drives the success and error handling
     * in onViewCreated.
     */
    override fun getViewModelClass(): Class<ApplyCouponViewModel> = ApplyCouponViewModel::class.java

    fun onFragmentReady() {
    }

    /**
     * requireActivity throws if the fragment is not attached, so this is only valid while hosted.
     */
    override fun getApplicationInstance(): Application = requireActivity().application



    /**
     * One entry per cart line, rebuilt from ApiData.getCartProducts on every success; entries
     * carry the coupons that applyCouponRules attached, and the adapter lists the coupons of entry
     * 0.
     */
    private val appliedProducts = ArrayList<CouponsAppliedProduct>()

    /**
     * Builds the repository over the API created by remoteDataSource, typed through the ApiUtils
     * alias that the base class expects.
     */
    override fun createRepository(): BaseRepository =
        ApplyCouponRepository(remoteDataSource.buildApi())

    /**
     * Inflates without attaching to the container; the result is typed as a plain ViewBinding,
     * which is why the rest of the class casts binding to ApplyCouponBinding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding =
        ApplyCouponBinding.bind(
            inflater.inflate(R.layout.fragment_apply_coupon, container, false)
        )


    /**
     * Coupons accepted so far; the last element is treated as the coupon just applied, and the
     * list may be swapped for a filtered copy or cut down to one coupon.
     */
    private var coupons: ArrayList<CouponModelElement> = ArrayList()
    /**
     * Gains only the first code of each successful response; its last entry names the coupon
     * reported when no product accepts it.
     */
    private val couponCodes = ArrayList<String>()
    /**
     * Rounded discount of each application, summed into the shared total; removal works by value,
     * so with two entries of 5.0, removing one coupon drops only the first 5.0.
     */
    private val discountAmounts = ArrayList<Float>()
    /**
     * Discount recorded per code when applied, so removeCoupon can subtract exactly that amount;
     * applying the same code again overwrites it.
     */
    private val discountByCode = HashMap<String, Double>()

    /**
     * Removes the same index from coupons and couponCodes, takes the code's recorded discount off
     * the shared total (12.50 minus 5.00 gives 7.5), resets the total to 0 when nothing is
     * recorded, and strips the code from every cart entry; a negative position does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun removeCoupon(position: Int, couponCode: String) {
        if (position >= 0) {
            coupons.removeAt(position)
            couponCodes.removeAt(position)

            val currentTotalDiscount = couponViewModel.discountAmount.value ?: 0f
            val removedDiscount = discountByCode[couponCode]

            if (removedDiscount != null) {
                // Formats to two decimals and parses again, matching how the value was stored in
                // discountAmounts, so the by-value remove finds the entry.
                discountAmounts.remove(String.format(Locale.ENGLISH, "%.2f", removedDiscount.toFloat()).toFloat())
                val newDiscount =
                    String.format(Locale.ENGLISH, "%.2f", (currentTotalDiscount - removedDiscount).toFloat())
                couponViewModel.discountAmount.value = newDiscount.toFloat()
            } else {
                couponViewModel.discountAmount.value = String.format(Locale.ENGLISH, "%.2f", 0.0f).toFloat()
            }

            // Each product may hold the code independently, so every entry is cleared, not only
            // the one shown in the list.
            for (product in appliedProducts) {
                product.removeCoupons(couponCode)
            }

            coupons.size
            couponAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rules run in a fixed order: the category step (or all products) adds the coupon, and each
     * later step mostly removes it. Only the product-id step can add again, and it also removes
     * from unlisted products. Returns early when the amount is null or empty; the list fields are
     * dereferenced with `!!`, so they must be present.
     */
    private fun applyCouponRules(element: CouponModelElement, type: String) {
        val code = element.code
        val discount = element.amount
        val description = element.description ?: resources.getString(R.string.once_applied)

        if (discount == null || discount.isEmpty()) return

        val exclude_sale_items = element.exclude_sale_items
        val product_categories = element.product_categories

        // With categories, a product gets the coupon once per listed category it belongs to; with
        // none, every product gets it.
        if (product_categories!!.size > 0) {
            product_categories.forEach { category ->
                appliedProducts.filter { product ->
                    product.product.categories?.any { cat ->
                        cat.id == category
                    }!!
                }.forEach {
                    it.addCoupons(code!!, type, discount, description)
                }
            }
        } else {
            appliedProducts.forEach {
                it.addCoupons(code!!, type, discount, description)
            }
        }

        val excluded_product_categories = element.excluded_product_categories
        // Excluded categories undo the additions above for any product in one of them.
        if (excluded_product_categories!!.size > 0) {
            excluded_product_categories.forEach { category ->
                appliedProducts.filter { product ->
                    product.product.categories?.any { cat ->
                        cat.id == category
                    }!!
                }.forEach {
                    it.removeCoupons(code!!)
                }
            }
        }

        val product_ids = element.product_ids
        // With ids [7] and products 7 and 9, product 7 gets the coupon and product 9 loses it even
        // if the category step added it.
        if (product_ids!!.size > 0) {
            appliedProducts.forEach { product ->
                if (product_ids.contains(product.product.id)) {
                    product.addCoupons(code!!, type, discount, description)
                } else {
                    product.removeCoupons(code!!)
                }
            }
        }

        // onSale is true only for products built from an on-sale cart item that had an old price.
        if (exclude_sale_items!!) {
            appliedProducts.filter { it.onSale }.forEach {
                it.removeCoupons(code!!)
            }
        }

        val excluded_product_ids = element.excluded_product_ids
        // Each excluded id strips the coupon from the product with that id.
        if (excluded_product_ids!!.size > 0) {
            excluded_product_ids.forEach { excludedId ->
                appliedProducts.filter { product ->
                    product.product.id == excludedId
                }.forEach {
                    it.removeCoupons(code!!)
                }
            }
        }


        // Counts how often the profile id appears in used_by; limit 1 with one match gives 1 >= 1,
        // so the coupon is removed everywhere. A null profile is compared as the string "null".
        val usageLimitPerUser = element.usage_limit_per_user ?: 0
        if (usageLimitPerUser > 0) {
            // ApiData's static lookups need the singleton, so it is created on first use.
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val userProfile = ApiData.getUserProfileData(requireContext())
            val used_by = element.used_by
            if (used_by!!.isNotEmpty()) {
                val userUsageCount = used_by.count { usedBy ->
                    usedBy == userProfile?.id.toString()
                }

                if (userUsageCount >= usageLimitPerUser) {
                    appliedProducts.forEach {
                        it.removeCoupons(code!!)
                    }
                }
            }
        }

        // A limit of 0 or null means unlimited; otherwise the coupon is dropped once usage_count
        // reaches the limit.
        val usageLimit = element.usage_limit ?: 0
        val usageCount = element.usage_count ?: 0
        if (usageLimit > 0 && usageCount >= usageLimit) {
            appliedProducts.forEach {
                it.removeCoupons(code!!)
            }
        }


        // Each restriction has '*' stripped and is matched case-sensitively as a substring of the
        // billing email, so "*abc" matches any email containing "abc"; no email strips the coupon
        // and asks the user to sign in.
        val email_restrictions = element.email_restrictions
        if (email_restrictions!!.size > 0) {
            if (ApiData.instance == null) {
                ApiData.instance = ApiData()
            }
            val userEmail = ApiData.getUserProfileData(requireContext())?.billing?.email
            if (!userEmail.isNullOrEmpty()) {
                val isAllowed = email_restrictions.any { restrictedEmail ->
                    userEmail.contains(restrictedEmail.orEmpty().replace("*", ""), false)
                }
                if (!isAllowed) {
                    appliedProducts.forEach {
                        it.removeCoupons(code!!)
                    }
                }
            } else {
                appliedProducts.forEach {
                    it.removeCoupons(code!!)
                }
                showError("Please sign in to apply coupon")
            }
        }
    }

    /**
     * Shared rejection display: status text in the invalid colour, the incorrect icon, and a shake
     * on the apply button.
     */
    fun showError(message: String) {
        (binding as ApplyCouponBinding).tvCouponStatus.apply {
            text = message
            setTextColor(resources.getColor(R.color.invalid, resources.newTheme()))
        }
        (binding as ApplyCouponBinding).ivCouponStatus.setImageResource(R.drawable.ic_incorrect)

        val shakeAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.error_animation)
        (binding as ApplyCouponBinding).btnApplyCoupon.startAnimation(shakeAnimation)
    }

    /**
     * Needs appliedProducts to be non-empty, because the adapter is built on the coupon list of
     * entry 0; a new adapter is created each time, and its delete callback passes code and
     * position to removeCoupon.
     */
    private fun setupRecyclerView() {
        couponAdapter = CouponsAdapter(requireContext(), appliedProducts[DEFAULT_INDEX].coupons) { couponCode, position ->
            removeCoupon(position, couponCode)
        }

        (binding as ApplyCouponBinding).rvCoupons.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = true
            adapter = couponAdapter
        }

        (binding as ApplyCouponBinding).tvCouponStatus.apply {
            text = resources.getString(R.string.applicable)
            setTextColor(resources.getColor(R.color.in_stock, resources.newTheme()))
        }
        (binding as ApplyCouponBinding).ivCouponStatus.setImageResource(R.drawable.ic_correct)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to the fragment's lifecycle; HomeActivity removes the fragment
        // through its own method, other hosts pop the back stack, and any exception is only
        // printed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    with(requireActivity()) {
                        if (this is HomeActivity) {
                            removeFragment(this@ApplyCouponFragment)
                        } else supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ApplyCouponBinding).titleBar.setTitleBarListener(this)
        (binding as ApplyCouponBinding).titleBar.setTitleBarHeading("Apply Coupon")

        // Gives 0.0 when arguments are missing and, through Bundle's default, when the key is
        // absent.
        totalPrice = arguments?.getDouble("total_price") ?: 0.0

        (binding as ApplyCouponBinding).btnApplyCoupon.apply {
            setButtonText("APPLY")
            setOnClickListener(ClickHandler2(this@ApplyCouponFragment, this, 0))
        }

        // On success: rebuild the cart entries, run each coupon through the subtotal and
        // individual-use checks and its rules, compute the newest coupon's discount, then publish
        // the coupons and the total.
        viewModel.coupons.observe(viewLifecycleOwner) { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // An empty result only shows an error; no state is changed.
                    if (apiResult.data.isEmpty()) return@observe showError("Invalid coupon code.")
                    coupons.addAll(apiResult.data)
                    // Only the first returned coupon's code is recorded for failure reporting.
                    couponCodes.add(apiResult.data[DEFAULT_INDEX].code!!)

                    appliedProducts.clear()
                    if (ApiData.instance == null) {
                        ApiData.instance = ApiData()
                    }
                    // Prices keep only digits and dots, so "$1,299.50" becomes "1299.50"; on sale
                    // with an old price, quantity 2 and old price "20.00" give base 40.0 flagged
                    // on sale, otherwise quantity times current price (0.0 if empty).
                    for (product in ApiData.getCartProducts(requireContext())) {
                        val price = product.price.filter {
                            it.isDigit() || it == '.'
                        }
                        val oldPrice = product.oldPrice.filter {
                            it.isDigit() || it == '.'
                        }
                        val weight = price

                        when (product.value?.on_sale) {
                            true -> {
                                if (oldPrice.isEmpty()) {
                                    appliedProducts.add(
                                        CouponsAppliedProduct(
                                            product.value!!,
                                            product.quantity.toInt(),
                                            product.quantity.toDouble() * if (price.isNotEmpty()) price.toDouble() else 0.0,
                                            false
                                        )
                                    )
                                } else {
                                    appliedProducts.add(
                                        CouponsAppliedProduct(
                                            product.value!!,
                                            product.quantity.toInt(),
                                            oldPrice.toDouble() * product.quantity.toDouble(),
                                            true
                                        )
                                    )
                                }
                            }

                            else -> {
                                appliedProducts.add(
                                    CouponsAppliedProduct(
                                        product.value!!,
                                        product.quantity.toInt(),
                                        (if (weight.isNotEmpty()) weight.toDouble() else 0.0) * product.quantity.toDouble(),
                                        false
                                    )
                                )
                            }
                        }
                    }

                    // Coupons without a discount type are skipped entirely.
                    for (i in 0 until coupons.size) {
                        val discount_type = coupons[i].discount_type
                        if (discount_type.isNullOrEmpty()) continue

                        val element = coupons[i]
                        // A maximum of 0 or less counts as no maximum.
                        val max_amount = element.maximum_amount?.toDouble()?.takeIf { it > 0 }
                        val min_amount = element.minimum_amount?.toDouble()

                        // A coupon is dropped when the subtotal falls outside its minimum/maximum amount
                        if (!(max_amount == null && min_amount == null)) {
                            // A coupon with only a minimum and subtotal at least that passes, as
                            // does one with only a maximum and subtotal at most that. Otherwise
                            // the range check decides, with a missing bound left open. Min 50, max
                            // 100 and subtotal 120 drop the coupon and end the handler before
                            // anything is stored.
                            if (!(min_amount != null && min_amount <= totalPrice && max_amount == null)) {
                                if (!(min_amount == null && max_amount!! >= totalPrice)) {
                                    if (totalPrice !in (min_amount ?: -Double.MAX_VALUE)..(max_amount ?: Double.MAX_VALUE)) {
                                        val filteredCoupons = ArrayList<CouponModelElement>()
                                        for (coupon in coupons) {
                                            if (coupon.code != element.code) {
                                                filteredCoupons.add(coupon)
                                            }
                                        }
                                        coupons = filteredCoupons
                                        return@observe showError("Your subtotal is lower than the minimum required amount or higher than the maximum required amount.")
                                    }
                                }
                            }
                        }
                        // With more than one coupon, an individual-use coupon replaces all others:
                        // product coupons, stored amounts and the shared total are reset, only its
                        // rules run, and the loop stops.
                        val individualUse = element.individual_use
                        if (individualUse == true) {
                            if (coupons.size > 1) {
                                coupons.clear()
                                coupons.add(element)
                                appliedProducts.forEach { it.removeAllCoupons() }
                                discountAmounts.clear()
                                couponViewModel.discountAmount.value = 0f
                                applyCouponRules(element, discount_type)
                                break
                            } else {
                                Log.d("IndividualUseCase", "Only one coupon code this one")
                                applyCouponRules(element, discount_type)
                            }
                        } else {
                            applyCouponRules(element, discount_type)
                        }
                    }

                    // Products still holding any coupon; none means the latest coupon reached no
                    // product.
                    val tempApplied = appliedProducts.filterTo(ArrayList()) {
                        it.coupons.size > 0
                    }

                    // On failure the last recorded code is removed through removeCoupon, an error
                    // names it, all product coupons are cleared, and the discount is 0.0.
                    val applied = if (tempApplied.isEmpty()) {
                        val failedCoupon = couponCodes.last()
                        if (failedCoupon.isNotEmpty()) {
                            val index = coupons.indexOfFirst {
                                it.code == failedCoupon
                            }
                            if (index >= 0) {
                                removeCoupon(index, failedCoupon)
                            }
                            showError("${failedCoupon.uppercase()} can not be applied")
                            for (product in appliedProducts) {
                                product.removeAllCoupons()
                            }
                            couponAdapter?.notifyDataSetChanged()
                        }
                        0.0
                    } else {
                        // If any product holds a fixed_cart coupon with the latest code, the
                        // discount is that coupon's amount once; amount "10" gives 10.0 whatever
                        // the number of products.
                        val fixCartCount = appliedProducts.sumOf { product ->
                            product.coupons.count { it.type == "fixed_cart" && it.code == coupons.last().code }
                        }

                        if (fixCartCount > 0) {
                            val fixedBasePrice = appliedProducts.map { it.basePrice }
                            val fixedCartDiscount = if (coupons.size == 1) {
                                val lastCoupon = coupons.last()
                                val discount = lastCoupon.youSaved
                                lastCoupon.amount?.toDouble()!!
                            } else {
                                val amounts = coupons.map { it.amount?.toDouble() }
                                amounts.lastOrNull()!!
                            }
                            setupRecyclerView()
                            fixedCartDiscount
                        } else {
                            setupRecyclerView()
                            // For the latest code, a first discount sets discountedPrice. Base 80
                            // at 25 percent becomes 60 and adds 20; fixed_product 5 makes 80 into
                            // 75 and adds 5. An already discounted product only adds the amount.
                            // Each matching coupon's amount is overwritten with the running total.
                            var total = 0.0

                            for (product in appliedProducts) {
                                if (product.coupons.size > 0) {
                                    for (coupon in product.coupons) {
                                        if (coupon.code == coupons.last().code) {
                                            if (product.discountedPrice == 0.0) {
                                                when (coupon.type) {
                                                    "fixed_cart" -> {
                                                        Log.d("Coupon Type: ", coupon.type)
                                                    }
                                                    "percent" -> {
                                                        product.discountedPrice =
                                                            product.basePrice - ((coupon.amount.toDouble() / 100) * product.basePrice)
                                                        total += product.basePrice - product.discountedPrice

                                                        coupon.amount = total.toString()
                                                    }
                                                    "fixed_product" -> {
                                                        product.discountedPrice =
                                                            product.basePrice - coupon.amount.toDouble()
                                                        total += product.basePrice - product.discountedPrice

                                                        coupon.amount = total.toString()
                                                    }
                                                    else -> {
                                                        Log.d("--------->", "Logic is wrong")
                                                    }
                                                }
                                            } else {
                                                total += when (coupon.type) {
                                                    "percent" -> (coupon.amount.toDouble() / 100) * product.basePrice
                                                    "fixed_product" -> coupon.amount.toDouble()
                                                    else -> 0.0
                                                }
                                                Log.d("---------->>>", "$total")

                                                coupon.amount = total.toString()
                                            }
                                        }
                                    }
                                }
                            }
                            total
                        }
                    }

                    // The discount is recorded under the latest code and as its youSaved value.
                    if (coupons.size > 0) {
                        discountByCode[coupons[coupons.size - 1].code!!] = applied
                    }

                    if (coupons.isNotEmpty()) {
                        coupons[coupons.size - 1].youSaved = applied
                    }

                    // Appends unless the lists are the same object; posting coupons then triggers
                    // the observer below, which replaces appliedCoupons with this list.
                    if (couponViewModel.appliedCoupons !== coupons) couponViewModel.appliedCoupons.addAll(coupons)
                    couponViewModel.coupons.value = coupons

                    // Stored rounded to two decimals, so 19.999 becomes 20.0.
                    discountAmounts.add(
                        String.format(Locale.ENGLISH, "%.2f", applied.toFloat()).toFloat()
                    )

                    // With several stored amounts the total is their sum. With one, it is added to
                    // the existing total, so after an individual-use reset to 0 the total equals
                    // that amount.
                    val previousAmount = couponViewModel.discountAmount.value ?: 0f
                    if (discountAmounts.size > 1) {
                        couponViewModel.discountAmount.value = discountAmounts.sum()
                    } else {
                        couponViewModel.discountAmount.value =
                            discountAmounts.sum() + previousAmount
                    }

                    couponAdapter?.notifyDataSetChanged()
                }

                is ApiResult.Error -> {
                    // Any error result shows the same invalid-code message.
                    showError("Invalid coupon code.")
                }
            }
        }

        // Keeps appliedCoupons pointing at the latest list posted to the shared view model.
        couponViewModel.coupons.observe(viewLifecycleOwner, Observer<ArrayList<CouponModelElement>> {
            couponViewModel.appliedCoupons = it
        })
    }

    companion object {
        /**
         * Index used both for the first returned coupon and for the cart entry whose coupons the
         * list shows.
         */
        const val DEFAULT_INDEX = 0
    }

    fun onTitleBarMenuClick() {

    }

    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        // Routes through the dispatcher, so the callback registered in onCreate handles it.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Right-button clicks and title text changes are ignored.
     */
    override fun onRightButtonClick(item: AMSTitleBar.RightButton) {
    }

    override fun onTextChanged(title: String) {
    }
}
