/*
 * Shows one catalog product with its images, title, prices, stock label, HTML descriptions, extra
 * attributes, SKU, reviews, reward points and related products, and lets the user put it or a
 * chosen variation into the locally stored cart. onViewCreated first reads the stored default and
 * settings data, then wires listeners and LiveData observers and asks ProductViewModel for the
 * product, its variations, reviews, reward settings and related products. Each observer binds its
 * own result when it arrives, so the parts of the page fill in any order. bindProduct fills the
 * page for the parent product; bindVariation and matchVariations then overlay a variation's
 * prices, stock and button state, and both paths end in updateCartButton. Cart changes go through
 * ApiData and are announced through sharedViewModel.cartUpdated, cartViewModel.updateCartBadge and
 * HomeActivity's badge.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.vallerel.android.R
import app.binding.TabbedScreenBinding as FragmentProductDetailsBinding
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Attribute
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.productDetail.ProductDetailsImageModel
import app.vallerel.android.network.models.reviews.ReviewData
import app.vallerel.android.network.models.rewards.RewardsData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.variations.VariationsData
import app.vallerel.android.ui.activities.HomeActivity
import app.rating.AdLoader
import app.rating.AnimationEndListener
import app.rating.formatPrice
import app.rating.formatPriceWithSettings
import app.rating.getDefaultSortOrder
import app.rating.getDisplayPrices
import app.rating.getStockStatus
import app.rating.parsePrice
import app.repository.ProductDetailsRepository
import app.ui.core.ApiResult
import app.api.ApiRepository
import app.catalog.list.PostItem
import app.catalog.list.PostListListener
import app.catalog.list.ProductListAdapter
import app.catalog.list.PostItemSelectLambda
import app.catalog.list.PostItemToggleLambda
import app.catalog.list.PostListLoadStateLambda
import app.catalog.list.PostListRefreshLambda
import titlebar.TitleBarListener
import listing.ListingState
import app.gradient.GradientColor
import app.gradient.GradientModel
import app.ui.listeners.ClickDispatcher
import app.ui.core.BaseFragment
import app.ui.core.SimpleRecyclerAdapter
import adapters.ProductDetailPhotosAdapter
import app.vallerel.viewmodel.ProductViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import app.vallerel.viewmodel.CouponViewModel
import viewmodel.VariationViewModel
import app.extensions.formatString
import app.extensions.hide
import app.extensions.roundPoints
import app.extensions.setVisible
import app.extensions.show
import app.extensions.toBoolean
import app.extensions.toRatingFloat

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch

/**
 * Acts as its own list, title-bar and listing-state listener, so productsView, the title bar and
 * the view model call back into the overrides below; many of those overrides have empty bodies.
 */
class ProductDetailsFragment : BaseFragment<ProductViewModel, FragmentProductDetailsBinding, ProductDetailsRepository>(),
    PostListListener, TitleBarListener, ListingState {
    /**
     * Becomes true once a loaded product's type is "variable"; nothing in this class sets it back
     * to false.
     */
    var isVariableProduct = false
    /**
     * Points from the rewards message. It stays 0 unless the rewards observer runs with a
     * non-empty message, and addToCart copies it into each cart entry.
     */
    var rewardPoints: Int = 0
    /**
     * Assigned at the start of onViewCreated. Every method that reads it must run after that
     * point, or the lateinit access throws.
     */
    lateinit var defaultData: DefaultData
    /**
     * Store settings read in onViewCreated. When they are null, bindProduct shows the raw price
     * strings and treats the price value as 0.0, which hides the struck-through price.
     */
    var settings: SettingsData? = null
    /**
     * Filled by the variations observer. matchVariations reads it and throws if it is called
     * before that result has arrived.
     */
    lateinit var variationsList: VariationsData
    /**
     * Photo pager adapter created in onViewCreated; bindProduct replaces its image list.
     */
    lateinit var adapter: ProductDetailPhotosAdapter
    /**
     * Grows with every appendProducts call and is never cleared here; onPostSelected searches it
     * to map a tapped list key back to a product.
     */
    val relatedProducts = ArrayList<Value>()
    var attributesAdapter: SimpleRecyclerAdapter<Attribute>? = null
    val variationViewModel: VariationViewModel by activityViewModels()
    /**
     * Model shared with other screens. This class writes cartUpdated, productImage and isLoading
     * on it, and observes cartUpdated and refreshReviews.
     */
    val sharedViewModel: ProductDetailViewModel by createViewModelLazy(
        ProductDetailViewModel::class,
        ActivityViewModelStoreSupplier(this),
        ActivityCreationExtrasSupplier(this),
        ActivityViewModelFactorySupplier(this)
    )

    /**
     * Used in this class only to raise the updateCartBadge flag after the cart changes.
     */
    private val cartViewModel: CouponViewModel by createViewModelLazy(
        CouponViewModel::class,
        ActivityViewModelStoreSupplierAlt(this),
        ActivityCreationExtrasSupplierAlt(this),
        ActivityViewModelFactorySupplierAlt(this)
    )

    /**
     * Id of the variation to bind when the variations arrive. For a parent product it is
     * ams_default_variation_id; for a product that is itself a variation it is that product's own
     * id.
     */
    var selectedVariationId: Int = 0
    /**
     * reviewsEnabled and reviewRatingEnabled are set from the store settings loop in
     * onViewCreated. bindProduct shows the stars and the review count only when both are true.
     */
    var reviewsEnabled: Boolean = false
    /**
     * Value of woocommerce_stock_format. It is passed to getStockStatus whenever a stock label is
     * built.
     */
    var stockFormat = ""
    var reviewRatingEnabled: Boolean = false
    /**
     * When true, addToCart opens CartFragment instead of sliding up the confirmation panel.
     */
    var cartRedirectAfterAdd: Boolean = false
    /**
     * URL of the first product image, preferring its medium size. addToCart copies it into the
     * cart entry.
     */
    var imageUrl: String? = ""

    // Adds, updates or removes a related product in the cart for the given quantity
    fun updateRelatedProductInCart(value: Value, quantity: Int) {
        // Index of the first cart entry whose wrapped product has the same id, or -1 when there is
        // none. Entries with a null value are skipped by the predicate.
        val index = ApiData.getCartProducts(requireContext())
            .indexOfFirst { it.value != null && it.value!!.id == value.id }
        // A quantity of 0 goes to removal. Any other quantity updates the existing entry, or
        // builds a new entry when the index is -1.
        if (quantity == 0) {
            ApiData.removeCartProduct(index, requireContext())
        } else if (index >= 0) {
            ApiData.updateCartQuantity(requireContext(), value.id, quantity.toString())
        } else {
            // A new entry copies the display prices, the stock status and the product itself.
            // value.images must hold at least one image, because the first image's medium URL is
            // read through !!.
            val item = CartProductItem()
            val settingsData = ApiData.getSettingsData(requireContext())
            val appDefaultData = ApiData.getDefaultData(requireContext())
            // getDisplayPrices returns a pair of price strings: the first is stored as oldPrice
            // and the second as price. Both are formatted with the store settings, which must be
            // non-null because of the !!, and with the currency symbol after its HTML entities are
            // decoded.
            val (regularPrice, originalPrice) = getDisplayPrices(value, appDefaultData)
            item.name = value.name.toString()
            item.oldPrice = formatPriceWithSettings(
                regularPrice, settingsData!!,
                Html.fromHtml(appDefaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            )
            item.price = formatPriceWithSettings(
                originalPrice, settingsData,
                Html.fromHtml(appDefaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            )
            item.quantity = quantity.toString()
            item.imageUrl = value.images!![0].medium.orEmpty()
            item.id = value.id
            // Related products added from here carry 0 points, while addToCart uses rewardPoints.
            item.points = 0
            item.stockStatus = value.stock_status
            item.value = value
            item.onSale = value.on_sale
            item.originalProduct = value
            ApiData.addCartProduct(requireContext(), item)
        }
        // Refreshes the title-bar badge and HomeActivity's badge, then raises the shared badge
        // flag for other observers.
        updateCartCount()
        cartViewModel.updateCartBadge.value = true
    }

    override fun onPostSelected(item: PostItem) {
        // A product matches when its id, as text, equals the tapped item's key. Nothing happens
        // unless exactly one related product matches.
        val matchedProducts = relatedProducts.filter { it.id.toString() == item.key }
        if (matchedProducts.isNotEmpty() && matchedProducts.size == 1) {
            val product = matchedProducts[0]
            // At this point the key equals a product id string, so toInt parses it.
            val productId = item.key!!.toInt()
            // enable_web_view_interface_bool chooses how the product opens. Null opens a new
            // details screen; 1 together with a non-empty permalink opens the permalink in
            // CustomWebFragment; any other value opens the details screen.
            val openMode =
                ApiData.getDefaultData(requireContext()).theme?.app_settings?.product_settings?.enable_web_view_interface_bool
            if (openMode == null) {
                // The new screen gets the id under "product_id". Its onViewCreated falls back to
                // that id when ApiData holds no recently viewed product.
                ApiData.getInstance().addRecentlyViewedProduct(requireContext(), product, "")
                showInHomeActivity(ProductDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putInt("product_id", productId)
                    }
                })
            } else {
                // The setting is read again here. For mode 1 with a permalink, the early return
                // skips both the recently-viewed record and the details screen.
                ApiData.getDefaultData(requireContext()).theme?.app_settings?.product_settings?.enable_web_view_interface_bool?.let { mode ->
                    if (mode == 1 && !product.permalink.isNullOrEmpty()) {
                        showInHomeActivity(CustomWebFragment().apply {
                            arguments = Bundle().apply {
                                putString("url", product.permalink)
                            }
                        })
                        return
                    }
                    ApiData.getInstance().addRecentlyViewedProduct(
                        requireContext(),
                        product,
                        ""
                    )
                    showInHomeActivity(ProductDetailsFragment().apply {
                        arguments = Bundle().apply {
                            putInt("product_id", productId)
                        }
                    })
                }
            }
        }
    }

    override fun onEndReached() {}

    override fun buildQueryPair(): Pair<String, Context> {
        // Returns the woocommerce_stock_format value together with the context. If the setting
        // appears more than once, the last match wins; it stays empty when settings are missing or
        // lack that id.
        val settings = ApiData.getSettingsData(requireContext())
        var stockFormat = ""
        if (settings != null) {
            for (i in 0 until settings.size) {
                if (settings[i].id == "woocommerce_stock_format") {
                    stockFormat = settings[i].value.toString()
                }
            }
        }
        return Pair(stockFormat, requireContext())
    }

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductDetailsBinding {
        return FragmentProductDetailsBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ProductDetailsRepository {
        // The repository is built on the API that the base class's remoteDataSource creates.
        return ProductDetailsRepository(remoteDataSource.buildApi())
    }

    fun onPageLoaded() {}

    override fun getViewModelClass(): Class<ProductViewModel> {
        return ProductViewModel::class.java
    }

    fun addToCart(value: Value) {
        // Builds a cart entry partly from what the screen shows: the title, quantity, stock label
        // and label colour are read back from the views. bindProduct or bindVariation must
        // therefore have run first.
        val item = CartProductItem()
        val settingsData = ApiData.getSettingsData(requireContext())
        item.name = binding.tvProductTitle.text.toString()
        val oldPriceText = binding.tvOldPrice.text.toString()
        // These first price values come from the displayed text. Both are overwritten below by
        // prices recomputed from value.
        item.oldPrice = formatPriceWithSettings(
            oldPriceText, settingsData!!,
            Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        )
        val newPriceText = binding.tvNewPrice.text.toString()
        item.price = formatPriceWithSettings(
            newPriceText, settingsData,
            Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        )
        item.quantity = binding.tvProductQuantity.text.toString()
        item.imageUrl = imageUrl.orEmpty()
        item.id = value.id
        // When the loaded product is variable, value.id is also stored as the variation id.
        if (viewModel.product.type == "variable") {
            item.variationId = value.id.toString()
        }
        // Overwrites both price fields set above, so the stored prices follow value rather than
        // the text views.
        val (regularPrice, originalPrice) = getDisplayPrices(value, defaultData)
        item.oldPrice = formatPriceWithSettings(
            regularPrice, settingsData,
            Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        )
        item.price = formatPriceWithSettings(
            originalPrice, settingsData,
            Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        )
        item.points = rewardPoints
        item.stockStatus = binding.tvQuantity.text.toString()
        // In-stock state is inferred from the label colour: showInStock sets R.color.in_stock,
        // while showOutOfStock sets a different colour.
        item.inStock = binding.tvQuantity.currentTextColor == requireContext().getColor(R.color.in_stock)
        item.isStockStatusVisible = binding.tvQuantity.visibility == View.VISIBLE
        item.value = value
        item.ratingCount = viewModel.product.rating_count
        item.averageRating = viewModel.product.average_rating ?: ""
        item.onSale = value.on_sale
        item.originalProduct = viewModel.product
        // The chosen attribute selections are flattened into one string joined by ", ".
        item.attributes = viewModel.attributeSelections.joinToString(", ") { it.toString() }
        ApiData.addCartProduct(requireContext(), item)
        // Raising cartUpdated makes this fragment's own observer, and any other observer of the
        // shared model, refresh the cart badge.
        sharedViewModel.cartUpdated.value = true
        updateCartCount()
        cartViewModel.updateCartBadge.value = true
        // With the redirect setting on, the cart opens. Otherwise the bottom confirmation panel is
        // shown and animated into place.
        if (cartRedirectAfterAdd) {
            showInHomeActivity(CartFragment())
        } else {
            binding.bottomView.root.visibility = View.VISIBLE
            val clMain = binding.bottomView.clMain
            val onAnimationEnd = ShowBottomViewAction(this)
            // Slide the confirmation panel up from the bottom
            clMain.visibility = View.VISIBLE
            // The panel starts one panel-height below its place and moves to offset 0 over 500 ms;
            // fillAfter keeps it at the end position. If clMain has not been measured yet its
            // height is 0, so it appears without moving.
            val animation = TranslateAnimation(0.0f, 0.0f, clMain.height.toFloat(), 0.0f)
            animation.setAnimationListener(AnimationEndListener(onAnimationEnd))
            animation.duration = 500L
            animation.fillAfter = true
            clMain.startAnimation(animation)
            // The close and continue buttons get listeners built with this fragment and an action
            // number. The continue button is relabelled with the upper-cased view-cart text.
            binding.bottomView.ivClose.setOnClickListener(MultiActionClickListener(this, 3))
            binding.bottomView.btnContinue.setButtonText(getString(R.string.view_cart).uppercase())
            binding.bottomView.btnContinue.setOnClickListener(ClickHandler(this, 2))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun WebView.loadHtmlDescription(description: String) {
        val recyclerImageWidth: Int = DisplayMetrics().widthPixels / 3 - 10
        // Only the text before the first shortcode bracket is shown
        val imageArray = description.takeWhile { it != '[' && it != ']' }
        // Scripts inside the description can run, because JavaScript is enabled for this WebView.
        this.settings.javaScriptEnabled = true
        // The stylesheet caps images, media, divs, tables and iframes at the page width and fixes
        // the body font, size, colour and margin, so descriptions fit the WebView.
        val content =
            "<style>\n" +
                    "                                                @font-face\n" +
                    "                                                {\n" +
                    "                                                    font-family: 'Poppins-Light';\n" +
                    "                                                    src: local('Poppins-Light'),url('Poppins-Light.ttf') format('opentype');\n" +
                    "                                                    font-weight: normal;\n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                a\n" +
                    "                                                {\n" +
                    "                                                    text-decoration:none !important;\n" +
                    "                                                    color:blue !important;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                img\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                image\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                object\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                video\n" +
                    "                                                {\n" +
                    "                                                    max-width:  100% !important;;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                div\n" +
                    "                                                {\n" +
                    "                                                    max-width:  100% !important;;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                table\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                tbody\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                td\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100% !important;\n" +
                    "                                                    height: auto;\n" +
                    "                                                }\n" +
                    "                                                iframe\n" +
                    "                                                {\n" +
                    "                                                    max-width: 100%;\n" +
                    "                                                    width:100% !important;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                body\n" +
                    "                                                {\n" +
                    "                                                    font-family:Poppins-Light !important;font-size:14px !important;color: #000000;\n" +
                    "                                                    font-weight: normal !important;\n" +
                    "                                                    letter-spacing: normal !important;\n" +
                    "                                                    margin: 0;\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                \n" +
                    "                                                ul\n" +
                    "                                                {\n" +
                    "                                                    padding-left:15px!important\n" +
                    "                                                    \n" +
                    "                                                }\n" +
                    "                                                </style> <HTML>" +
                    "<HEAD>" +
                    "<meta name=\"viewport\" content=" + "\"width=" + (recyclerImageWidth.toString() + "px") +
                    ", initial-scale=1.0, shrink-to-fit=no\">" +
                    "</HEAD>" +
                    "<BODY>" +
                    imageArray + "</BODY></HTML>"

        // Logs the whole generated page at info level on every load.
        Log.i("Base Library", content)
        // With a null base URL the page loads as about:blank, so relative paths in the description
        // do not resolve against the store site.
        this.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        // The client is assigned right after the load call, before any link can be tapped, so taps
        // still reach it.
        this.webViewClient = UrlWebViewClient()
    }

    fun onFilterChanged(filter: String?) {}

    // Narrows the variation options attribute by attribute, then picks the matching variation
    fun matchVariations(index: Int, array: ArrayList<Pair<String, String>>, dictionary: ArrayList<HashMap<String, Any>>) {
        // Recursion ends after the last selected attribute. dictionary then holds only the options
        // that matched every selected pair.
        if (index >= array.size) {
            if (dictionary.isNotEmpty()) {
                // Variations whose id equals the id of the first remaining option
                val matchedVariations = variationsList.filter {
                    val variationId = dictionary[0]["ID"]
                    // An option whose "ID" is not an Int, such as a Long or a String, matches no
                    // variation, and nothing is bound.
                    variationId is Int && it.id == variationId
                }

                if (matchedVariations.isNotEmpty()) {
                    viewModel.product.parent_id = viewModel.product.id // Keep a reference to the parent product
                    // The view model's product object is changed in place: its id becomes the
                    // variation id, so any later code that reads viewModel.product.id sees the
                    // variation.
                    viewModel.product.id = matchedVariations[0].id
                    bindVariation(matchedVariations[0])
                }
            }
            return
        }

        // Current attribute we're filtering by
        val currentKey = array[index].first
        // Example: with [("color","red"),("size","M")], step 0 keeps options whose color entry
        // equals "red", and step 1 keeps those that also have size "M".
        val currentValue = array[index].second  // attribute value

        // Options that match the current attribute
        val filtered = ArrayList<HashMap<String, Any>>()

        // An option matches when any of its entries has this key and an equal value. Comparison
        // uses equals, so a stored value must be a String equal to currentValue.
        for (option in dictionary) {
            var matches = false

            // Check if this option matches the requested attribute/value combination
            for ((key, value) in option) {
                if (key == currentKey && value == currentValue) {
                    matches = true
                }
            }

            if (matches) {
                filtered.add(option)
            }
        }

        // Log the state before going deeper
        Log.i(ProductDetailsFragment::class.java.name, "Iteration $index: $filtered")

        // Go deeper into the next attribute recursively
        matchVariations(index + 1, array, filtered)
    }

    fun fetchProductDetails(variationId: Int) {
        // Builds the URL from the configured details endpoint, the id and the current time, so
        // repeated calls never share a URL. The !! throws if that endpoint is not configured.
        viewModel.fetchProductDetails(
            "${defaultData.api_version_info?.api_ams_wc_get_product_details?.getApiUrl()!!}/${variationId}?timestamp=${System.currentTimeMillis()}"
        )
    }

    override fun appendProducts(list: List<Value>?) {
        // The section is hidden only when both the new page and everything received before it are
        // empty. Later pages do not make it visible again here.
        if (list.isNullOrEmpty() && relatedProducts.isEmpty()) {
            binding.llRelatedProducts.visibility = View.GONE
        }
        relatedProducts.addAll(list ?: ArrayList())
        val layoutParams = binding.llRelatedProducts.layoutParams
        // Height grows by 350 px per product up to four; for example, 3 products give 1050. Zero
        // products, or five or more, use 600 dp converted to pixels.
        when (relatedProducts.size) {
            1 -> layoutParams.height = 350
            2 -> layoutParams.height = 700
            3 -> layoutParams.height = 1050
            4 -> layoutParams.height = 1400
            else -> layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 600.0f, requireContext().resources.displayMetrics
            ).toInt()
        }
        binding.llRelatedProducts.layoutParams = layoutParams
    }

    fun fetchReviews(variationId: Int) {
        // Requests at most three reviews (per_page 3) for the given id. The !! throws if the
        // reviews endpoint is not configured.
        val apiUrl = defaultData.api_version_info?.api_ams_wc_get_product_reviews?.getApiUrl()!!
        viewModel.fetchReviews(
            apiUrl,
            hashMapOf<String, Any>("per_page" to 3, "product_id" to variationId)
        )
    }

    override fun onTextChanged(text: String) {}

    override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) {
        // The left title-bar button is handled by the base class helper, which receives this
        // fragment.
        setTitleBarFragment(type, this)
    }

    override fun onLoadFinished() {}

    // Sets the add-to-cart button text, style and availability for the product or variation
    fun updateCartButton(value: Value) {
        var isAddToCartEnabled = false
        // With no price, regular price or sale price, the item is shown as unavailable, unless the
        // loaded product is external with a URL; in that case the buy button is offered and
        // enabled.
        if (value.price.isNullOrEmpty() && value.regular_price.isNullOrEmpty() && value.sale_price.isNullOrEmpty()) {
            binding.llCartCount.visibility = View.GONE
            // This check reads viewModel.product, while the checks in the else branch below read
            // value.
            if (viewModel.product.type != "external" || viewModel.product.external_url.isEmpty()) {
                if (value.type == "external") {
                    binding.btnAddCart.visibility = View.GONE
                } else {
                    binding.btnAddCart.visibility = View.VISIBLE
                }
                binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                val colorList = ArrayList<GradientColor>()
                val disabledColor = GradientColor()
                disabledColor.color = "#a1a1a1"
                disabledColor.opacity = 1.0f
                colorList.add(disabledColor)
                // GradientModel.Builder is configured through shared fields, so every disabled
                // branch sets the angle, type and colours before calling build().
                GradientModel.Builder.angle = 0.0f
                GradientModel.Builder.type = 1
                GradientModel.Builder.colors = colorList
                binding.btnAddCart.setGradient(GradientModel.Builder.build(), 2.0f)
            } else {
                if (!value.button_text.isNullOrEmpty()) {
                    binding.btnAddCart.setButtonText(value.button_text)
                } else {
                    binding.btnAddCart.setButtonText(getString(R.string.buy_product))
                }
                isAddToCartEnabled = true
            }
        } else {
            binding.btnAddCart.show()
            val purchasable = value.purchasable
            // purchasable can arrive as a String, an Int or a Boolean. "1", 1 and true count as
            // purchasable; any other value or type counts as not.
            val isPurchasable = when (purchasable) {
                is String -> purchasable == "1"
                is Int -> purchasable == 1
                is Boolean -> purchasable
                else -> false
            }
            // Order of checks: external without a URL hides the button; then a null status, a
            // status other than "publish", not purchasable, and "outofstock" each disable it. Only
            // a published, purchasable item that is not out of stock gets an enabled add-to-cart
            // button.
            if (value.type != "external" || value.external_url.isEmpty()) {
                if (value.type == "external") {
                    binding.btnAddCart.hide()
                    binding.llCartCount.hide()
                    isAddToCartEnabled = false
                } else if (value.status == null) {
                    binding.llCartCount.hide()
                    binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                    val colorList = ArrayList<GradientColor>()
                    val disabledColor = GradientColor()
                    disabledColor.color = "#a1a1a1"
                    disabledColor.opacity = 1.0f
                    colorList.add(disabledColor)
                    GradientModel.Builder.angle = 0.0f
                    GradientModel.Builder.type = 1
                    GradientModel.Builder.colors = colorList
                    binding.btnAddCart.setGradient(GradientModel.Builder.build(), 2.0f)
                    isAddToCartEnabled = false
                } else if (value.status != "publish") {
                    binding.llCartCount.show()
                    binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                    val colorList = ArrayList<GradientColor>()
                    val disabledColor = GradientColor()
                    disabledColor.color = "#a1a1a1"
                    disabledColor.opacity = 1.0f
                    colorList.add(disabledColor)
                    GradientModel.Builder.angle = 0.0f
                    GradientModel.Builder.type = 1
                    GradientModel.Builder.colors = colorList
                    binding.btnAddCart.setGradient(GradientModel.Builder.build(), 2.0f)
                    isAddToCartEnabled = false
                } else if (!isPurchasable) {
                    binding.llCartCount.hide()
                    binding.btnAddCart.setButtonText(getString(R.string.product_not_unavailable))
                    val colorList = ArrayList<GradientColor>()
                    val disabledColor = GradientColor()
                    disabledColor.color = "#a1a1a1"
                    disabledColor.opacity = 1.0f
                    colorList.add(disabledColor)
                    GradientModel.Builder.angle = 0.0f
                    GradientModel.Builder.type = 1
                    GradientModel.Builder.colors = colorList
                    binding.btnAddCart.setGradient(GradientModel.Builder.build(), 2.0f)
                    isAddToCartEnabled = false
                } else if (value.stock_status != "outofstock") {
                    // sold_individually is read from the loaded product, not from value; when set,
                    // the quantity row is hidden but the button stays enabled.
                    if (viewModel.product.sold_individually) {
                        binding.llCartCount.hide()
                        binding.btnAddCart.setButtonText(getString(R.string.add_to_cart))
                        isAddToCartEnabled = true
                    } else {
                        binding.llCartCount.show()
                        binding.btnAddCart.setButtonText(getString(R.string.add_to_cart))
                        isAddToCartEnabled = true
                    }
                } else {
                    binding.llCartCount.hide()
                    binding.btnAddCart.setButtonText(getString(R.string.out_of_stock))
                    val colorList = ArrayList<GradientColor>()
                    val disabledColor = GradientColor()
                    disabledColor.color = "#a1a1a1"
                    disabledColor.opacity = 1.0f
                    colorList.add(disabledColor)
                    GradientModel.Builder.angle = 0.0f
                    GradientModel.Builder.type = 1
                    GradientModel.Builder.colors = colorList
                    binding.btnAddCart.setGradient(GradientModel.Builder.build(), 2.0f)
                    isAddToCartEnabled = false
                }
            } else {
                // External item with a URL: the custom button text or the buy label is shown, and
                // the button is always enabled.
                binding.llCartCount.hide()
                if (!value.button_text.isNullOrEmpty()) {
                    binding.btnAddCart.setButtonText(value.button_text)
                } else {
                    binding.btnAddCart.setButtonText(getString(R.string.buy_product))
                }
                isAddToCartEnabled = true
            }
        }
        // When the login/signup module is disabled (value 1), both the button and the quantity row
        // are hidden, whatever the branches above chose.
        val disableLoginSignup =
            defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { it == 1 }
        if (disableLoginSignup == true) {
            binding.llCartCount.visibility = View.GONE
            binding.btnAddCart.visibility = View.GONE
        }
        binding.btnAddCart.setOnClickListener(ValueDetailsClickListener(isAddToCartEnabled, this, value))
    }

    override fun onLoadFinished(success: Boolean) {}

    @SuppressLint("SetTextI18n")
    fun bindProduct(data: Value) {
        val images = data.images ?: arrayListOf()
        Log.i("Adapter", "on list updated with list size " + images.size)
        // The photo list is replaced and the whole pager redrawn; a product with null images shows
        // an empty pager.
        adapter.imageList = images
        adapter.notifyDataSetChanged()
        if (!data.images.isNullOrEmpty()) {
            // When this product has no images, imageUrl keeps the previous product's URL.
            imageUrl =
                if (data.images!![0].medium.isNullOrEmpty()) data.images!![0].src
                else data.images!![0].medium
        }

        if (!data.name.isNullOrEmpty()) {
            binding.tvProductTitle.text =
                Html.fromHtml(data.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        }
        val (regularPrice, originalPrice) = getDisplayPrices(data, defaultData)

        // Without settings, the price strings are shown as they are, unformatted.
        val cPrice = settings?.let {
            formatPriceWithSettings(
                regularPrice, it,
                Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            )
        } ?: regularPrice

        val dPrice = settings?.let {
            formatPriceWithSettings(
                originalPrice, it,
                Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            )
        } ?: originalPrice

        // priceValue only decides whether the old price is shown. With no settings it is 0.0, and
        // the old price stays hidden.
        val priceValue = settings?.let {
            parsePrice(
                regularPrice, it,
                Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            )
        } ?: 0.0

        // The old price appears only for an on-sale product with a non-empty, non-zero regular
        // price. For example, a regular price of "20" on sale is shown struck through next to the
        // new price.
        if (regularPrice.isNotEmpty() && data.on_sale && priceValue != 0.0) {
            binding.tvOldPrice.visibility = View.VISIBLE
            // Assigning the flag replaces any other paint flags set on this view.
            binding.tvOldPrice.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.text = cPrice
        } else {
            binding.tvOldPrice.visibility = View.GONE
        }
        binding.tvNewPrice.text = dPrice

        // getStockStatus returns a label and whether the item counts as in stock. A null or empty
        // label leaves tvQuantity as it was.
        val (stockLabel, stockMessage) = getStockStatus(
            requireContext(),
            data,
            stockFormat
        )
        if (!stockLabel.isNullOrEmpty()) {
            if (stockMessage) {
                showInStock(stockLabel)
            } else {
                showOutOfStock(stockLabel)
            }
        }

        if (reviewsEnabled && reviewRatingEnabled) {
            binding.rbProduct.visibility = View.VISIBLE
            binding.tvReviewCount.visibility = View.VISIBLE
            var averageRating = 0.0f
            // A missing or non-numeric average rating leaves the stars at 0.
            try {
                averageRating = data.average_rating!!.toFloat()
            } catch (e: Exception) {
            }
            binding.rbProduct.rating = averageRating
            binding.tvReviewCount.text = "(${data.rating_count})"
        } else {
            binding.rbProduct.visibility = View.GONE
            binding.tvReviewCount.visibility = View.GONE
        }

        // The short description is loaded every time, even when it is empty.
        binding.webShortDescription.loadHtmlDescription(data.short_description)

        if (data.description.isNotEmpty()) {
            binding.webLongDescription.visibility = View.VISIBLE
            binding.viewLongDescription.visibility = View.VISIBLE
            binding.webLongDescription.loadHtmlDescription(data.description)
        } else {
            binding.webLongDescription.visibility = View.GONE
            binding.viewLongDescription.visibility = View.GONE
        }

        val productSettings = defaultData.theme?.app_settings?.product_settings
        val showAdditionalInformation = productSettings?.show_additional_information_bool
        // When show_additional_information_bool is null, the section keeps whatever visibility it
        // already had.
        if (showAdditionalInformation != null) {
            if (showAdditionalInformation.toBoolean()) {
                if (data.attributes == null || data.attributes!!.isEmpty()) {
                    binding.llAdditionalInfo.hide()
                    binding.viewAdditionalInfo.hide()
                } else {
                    binding.viewAdditionalInfo.show()
                    binding.llAdditionalInfo.show()
                    // Old rows are removed so that binding again does not duplicate them.
                    binding.llAdditionalInfoContainer.removeAllViews() // Clear previous views

                    // One row is added per visible attribute with at least one option. Options are
                    // joined by newlines when show_additional_information_as_list_on_detail_page
                    // is 1, otherwise by ", ".
                    data.attributes!!.forEach { attribute ->
                        if (attribute.visible) {
                            if (attribute.options.isNotEmpty()) {
                                val itemView = layoutInflater.inflate(
                                    R.layout.layout_item_addition_info, binding.llAdditionalInfoContainer, false
                                )
                                binding.llAdditionalInfoContainer.addView(itemView)

                                val tvLabel = itemView.findViewById<TextView>(R.id.tv_label)
                                val tvDescription =
                                    itemView.findViewById<TextView>(R.id.tv_description)

                                tvLabel.text = attribute.name.toString()
                                tvDescription.text = attribute.options.joinToString(
                                    if (defaultData.theme?.app_settings?.product_settings?.show_additional_information_as_list_on_detail_page != null &&
                                        defaultData.theme?.app_settings?.product_settings?.show_additional_information_as_list_on_detail_page == 1
                                    ) {
                                        "\n"
                                    } else { ", " },
                                    transform = { it.toString() }
                                )
                            }
                        }
                    }
                }
            } else {
                binding.llAdditionalInfo.hide()
                binding.viewAdditionalInfo.hide()
            }
        }

        // The SKU row shows only when the product has a non-empty SKU.
        if (data.sku.isNullOrEmpty()) {
            binding.clSku.visibility = View.GONE
        } else {
            binding.clSku.visibility = View.VISIBLE
            binding.tvSkuValue.text = data.sku
        }

        // The cart button is updated last, from the same product.
        updateCartButton(data)
    }

    override fun onPostLongPressed(item: PostItem) {}

    /**
     * Overlays a variation's prices, stock label, cart button and description on the page that
     * bindProduct filled. The title, images and parent descriptions stay as they are.
     */
    fun bindVariation(data: Value) {
        val (regularPrice, originalPrice) = getDisplayPrices(data, defaultData)

        val priceValue = settings?.let {
            parsePrice(
                regularPrice, it,
                Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            )
        } ?: 0.0

        // Sale state comes from viewModel.product, not from the variation passed in.
        if (regularPrice.isNotEmpty() && viewModel.product.on_sale && priceValue != 0.0) {
            binding.tvOldPrice.visibility = View.VISIBLE
            binding.tvOldPrice.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
            // Prices here go through formatPrice with the context, rather than through the
            // settings-based formatter that bindProduct uses.
            binding.tvOldPrice.text =
                formatPrice(requireContext(), regularPrice)
        } else {
            binding.tvOldPrice.visibility = View.GONE
        }
        binding.tvNewPrice.text =
            formatPrice(requireContext(), originalPrice)
        val (stockLabel, stockMessage) = getStockStatus(
            requireContext(),
            data,
            stockFormat
        )
        if (!stockLabel.isNullOrEmpty()) {
            if (stockMessage) {
                showInStock(stockLabel)
            } else {
                showOutOfStock(stockLabel)
            }
        }

        updateCartButton(data)

        // The variation's own description has its own WebView and divider, hidden when the
        // description is empty.
        if (data.description.isNotEmpty()) {
            binding.viewVariableDescription.visibility = View.VISIBLE
            binding.webVariableDescription.visibility = View.VISIBLE
            binding.webVariableDescription.loadHtmlDescription(data.description)
        } else {
            binding.viewVariableDescription.visibility = View.GONE
            binding.webVariableDescription.visibility = View.GONE
        }
    }

    fun updateCartCount() {
        // Shows the cart size on the title-bar badge, hidden at 0, and passes the same count to
        // HomeActivity. The host must be a HomeActivity, or the cast throws.
        val cartSize = ApiData.getCartProducts(requireContext()).size
        if (cartSize == 0) {
            binding.amsTitleBar.setCartBadge(View.GONE, cartSize.toString())
        } else {
            binding.amsTitleBar.setCartBadge(View.VISIBLE, cartSize.toString())
        }
        (activity as HomeActivity).updateCartBadge(cartSize.toString())
    }

    override fun onRefresh() {}

    fun showInStock(stockLabel: String) {
        // showInStock and showOutOfStock differ only in their colours. An empty label hides the
        // view.
        binding.tvQuantity.isVisible = stockLabel.isNotEmpty()
        binding.tvQuantity.text = stockLabel
        binding.tvQuantity.setTextColor(requireContext().getColor(R.color.in_stock))
        binding.tvQuantity.setBackgroundColor(requireContext().getColor(R.color.in_stock_bg))
    }

    fun showOutOfStock(stockLabel: String) {
        binding.tvQuantity.isVisible = stockLabel.isNotEmpty()
        binding.tvQuantity.text = stockLabel
        binding.tvQuantity.setTextColor(requireContext().getColor(R.color.out_of_stock))
        binding.tvQuantity.setBackgroundColor(requireContext().getColor(R.color.out_of_stock_bg))
    }

    fun onEmptyState() {}

    override fun onRightButtonClick(type: AMSTitleBar.RightButton) {
        // Only the cart button is handled; it opens CartFragment, and other right buttons do
        // nothing.
        when (type) {
            AMSTitleBar.RightButton.CART -> {
                showInHomeActivity(CartFragment())
            }

            else -> {}
        }
    }

    override fun onRetry() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back handler is tied to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed. A HomeActivity host pops this fragment, any other host pops the
        // back stack, and failures are only printed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment: Fragment = this@ProductDetailsFragment
                try {
                    if (fragment.requireActivity() is HomeActivity) {
                        (fragment.requireActivity() as HomeActivity).popFragment(fragment)
                    } else {
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // defaultData and settings are read first, because nearly everything below uses them.
        defaultData = ApiData.getDefaultData(requireContext())
        settings = ApiData.getSettingsData(requireContext())
        // White-label status 0 shows the free-plan banner; any other value, including null, hides
        // it.
        if (defaultData.theme?.subscription_add_ons?.white_label_feature?.status == 0) {
            binding.rlFreePlan.visibility = View.VISIBLE
        } else {
            binding.rlFreePlan.visibility = View.GONE
        }

        binding.rlFreePlan.setOnClickListener(NavigationClickListener(this, 0))
        val version = defaultData.theme?.app_monetization?.implementation_version

        // Ads load for any non-empty monetization version except "1", into the top and bottom ad
        // containers.
        if (!version.isNullOrEmpty() && version != "1") {
            val adLoader = AdLoader(requireActivity())
            adLoader.load(
                requireActivity(),
                defaultData,
                "product_details",
                binding.llAdTop,
                binding.llAdBottom
            )
        }

        sharedViewModel.isLoading.value = true

        // The cart controls are shown or hidden here before any product arrives; updateCartButton
        // and the observers adjust them later.
        val disableLoginSignup =
            defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { it == 1 }
        if (disableLoginSignup == true) {
            binding.llCartCount.visibility = View.GONE
            binding.btnAddCart.visibility = View.GONE
        } else {
            binding.llCartCount.visibility = View.VISIBLE
            binding.btnAddCart.visibility = View.VISIBLE
        }

        adapter =
            ProductDetailPhotosAdapter(
                requireContext(),
                ArrayList(),
                defaultData,
                { position, imageList ->
                    if (defaultData.theme?.app_settings?.product_settings?.show_images_in_gallery == null) {
                        sharedViewModel.productImage.value =
                            ProductDetailsImageModel(position, imageList)
                        showInHomeActivity(GalleryFragment())
                    } else {
                        if (defaultData.theme?.app_settings?.product_settings?.show_images_in_gallery == 1) {
                            sharedViewModel.productImage.value =
                                ProductDetailsImageModel(position, imageList)
                            showInHomeActivity(GalleryFragment())
                        }
                    }
                })
        binding.viewPager.adapter = adapter

        // Tabs are attached to the photo pager with no per-tab setup.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.ivBack.setOnClickListener(ClickActionListener2(this, 1))
        binding.ivCart.setOnClickListener(ActionClickListener(this, 3))

        try {
            // A recently viewed product held by ApiData is shown at once. When there is none, the
            // !! throws and the id from the arguments is fetched instead.
            val obj = ApiData.getInstance().recentlyViewed!!
            viewModel.product = obj.first
            viewModel.selectedOption = obj.second
            // This bind runs before the settings loop below, so the review flags and stockFormat
            // still hold their initial values at this point.
            bindProduct(viewModel.product)
        } catch (e: Exception) {
            arguments?.let {
                // A missing "product_id" falls back to 0.
                fetchProductDetails(it.getInt("product_id", 0))
            }
        }

        val mArgs = arguments
        val titleBar = binding.amsTitleBar
        titleBar.setRightButtonVisibility(View.GONE)
        titleBar.setTitleBarListener(this)
        // When "fromBottom" is true, the left button becomes a menu or nothing, depending on
        // HomeActivity. A host of another type throws in the cast, and the error is only printed.
        try {
            if (mArgs != null) {
                if (mArgs.containsKey("fromBottom")) {
                    if (mArgs.getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reads the store settings for reviews, stock format, review writing and the redirect
        // after adding. Non-String values are ignored, except for
        // woocommerce_enable_review_rating, which then becomes false.
        settings?.forEach {
            if (it.id == "woocommerce_enable_reviews") {
                if (it.value is String) {
                    if (it.value == "yes") {
                        reviewsEnabled = true
                    }
                }
            } else if (it.id == "woocommerce_enable_review_rating") {
                reviewRatingEnabled = it.value is String && it.value == "yes"
            } else if (it.id == "woocommerce_stock_format") {
                if (it.value is String) {
                    stockFormat = it.value
                }
            } else if (it.id == "woocommerce_review_rating_verification_required") {
                if (it.value is String) {
                    val verificationRequired = it.value
                    if (verificationRequired == "no") {
                        // The write-review entry shows only when verification is set to "no".
                        binding.llWriteReview.visibility = View.VISIBLE
                    } else {
                        binding.llWriteReview.visibility = View.GONE
                    }
                }
            } else if (it.id == "woocommerce_cart_redirect_after_add") {
                if (it.value is String) {
                    cartRedirectAfterAdd = it.value == "yes"
                }
            }
        }

        // The review sections follow reviewsEnabled; a failed review fetch hides them again in the
        // reviews observer.
        binding.llReviews.setVisible(reviewsEnabled)
        binding.viewReviews.setVisible(reviewsEnabled)
        binding.clSeeAllReviews.setVisible(reviewsEnabled)

        // These requests run only when the view model already holds a product at this point.
        if (viewModel.isProductInitialized()) {
            if (reviewsEnabled) {
                fetchReviews(viewModel.product.id)
            }

            // A null or 0 parent_id marks a parent product, so its own details are fetched with
            // its default variation preselected. Otherwise the product is a variation: its parent
            // is fetched, and it is itself preselected.
            if (viewModel.product.parent_id == null || viewModel.product.parent_id == 0) {
                selectedVariationId = viewModel.product.ams_default_variation_id
                fetchProductDetails(viewModel.product.id)
            } else {
                selectedVariationId = viewModel.product.id
                fetchProductDetails(viewModel.product.parent_id!!)
            }

            val productSettings = defaultData.theme?.app_settings?.product_settings
            val showRelatedProducts = productSettings?.show_related_products_bool
            // Related products need both product_settings and show_related_products_bool. A filter
            // other than empty or "default" uses the paged productsView; otherwise the product's
            // related_ids are fetched into rvRelatedProducts.
            if (productSettings != null && showRelatedProducts != null) {
                if (showRelatedProducts.toBoolean()) {
                    var categoriesIds = ""
                    if (!productSettings.filter_related_products_by_on_detail_page.isNullOrEmpty() &&
                        productSettings.filter_related_products_by_on_detail_page != "default"
                    ) {
                        val isFeaturedProduct =
                            productSettings.filter_related_products_by_on_detail_page == "featured"

                        binding.productsView.visibility = View.VISIBLE
                        binding.rvRelatedProducts.visibility = View.GONE

                        val sortByOrder =
                            getDefaultSortOrder(ApiData.getSettingsData(requireContext()))
                        val sortBy = sortByOrder.first
                        val order = sortByOrder.second

                        var categories = ""
                        val productCategories = viewModel.product.categories
                        if (productCategories != null) {
                            // Category ids and names are each joined with ", " and placed into the
                            // query as they are. For example, categories 12 and 15 named Shirts
                            // and Tops give category=12, 15&category_title=Shirts, Tops.
                            categoriesIds = productCategories.joinToString(", ") { it.id.toString() }
                            categories = productCategories.joinToString(", ") { it.name.toString() }
                        }

                        var apiEndpoint =
                            defaultData.api_version_info?.api_ams_wc_get_search_products?.getApiUrl() + "?category=" + categoriesIds + "&category_title=" + categories + "&order=" + order + "&orderby=" + sortBy

                        if (isFeaturedProduct) {
                            apiEndpoint = "$apiEndpoint&featured=true"
                        }

                        val productsView = binding.productsView
                        productsView.isItemSelectEnabled = false
                        productsView.isSelectedItemShown = true
                        val listContext = productsView.viewContext
                        try {
                            Log.i("Base Library", "Inside Set Up Grid")
                            // List and grid adapters are built with the view's own context. A null
                            // context throws at the !!, and the catch hides the loader.
                            productsView.listAdapter =
                                ProductListAdapter(listContext!!, false, PostItemSelectLambda(productsView))
                            productsView.gridAdapter =
                                ProductListAdapter(listContext, true, PostItemToggleLambda(productsView))
                            productsView.listAdapter!!.addLoadStateListener(PostListLoadStateLambda(productsView))
                            productsView.gridAdapter!!.addLoadStateListener(PostListRefreshLambda(productsView))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            productsView.hideLoader()
                        }

                        try {
                            // The grid uses two columns with a divider drawable; the list view
                            // uses a one-column grid.
                            val layoutManager = GridLayoutManager(listContext, 2)
                            layoutManager.isAutoMeasureEnabled = true
                            productsView.gridRecyclerView?.layoutManager = layoutManager
                            productsView.gridRecyclerView?.adapter = productsView.gridAdapter
                            val itemDecoration = DividerItemDecoration(listContext, 0)
                            itemDecoration.setDrawable(
                                productsView.resources.getDrawable(R.drawable.dr_divider_line)
                            )
                            productsView.gridRecyclerView?.addItemDecoration(itemDecoration)
                            val verticalLayoutManager = GridLayoutManager(listContext, 1)
                            productsView.listRecyclerView?.layoutManager = verticalLayoutManager
                            productsView.listRecyclerView?.adapter = productsView.listAdapter
                            productsView.hideLoader()
                            productsView.updateViewMode()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            productsView.hideLoader()
                        }
                        // The mode toggle icons and their separator are hidden.
                        productsView.gridIcon?.visibility = View.GONE
                        productsView.listIcon?.visibility = View.GONE
                        productsView.toggleSeparator?.visibility = View.GONE
                        productsView.setListener(this)
                        productsView.showLoader()
                        // The view model receives the endpoint, a page limit of 20, the default
                        // data and this fragment as listener before the two paging jobs are
                        // launched on the fragment's lifecycle scope.
                        val params = HashMap<String, Any>()
                        params["limit"] = 20
                        viewModel.params = params
                        viewModel.defaultData = defaultData
                        viewModel.searchText = apiEndpoint
                        viewModel.listener = this
                        lifecycleScope.launch(block = RelatedProductsPaginationJob(this))
                        lifecycleScope.launch(block = RelatedProductsGridPaginationJob(this))
                    } else {
                        val includeList = viewModel.product.related_ids
                        binding.productsView.visibility = View.GONE
                        binding.rvRelatedProducts.visibility = View.VISIBLE

                        // related_ids are joined with commas and no spaces; for example, [4, 9,
                        // 11] gives include=4,9,11.
                        includeList.forEachIndexed { index, it ->
                            categoriesIds += "" + it
                            if (index != includeList.size - 1) {
                                categoriesIds += ","
                            }
                        }

                        viewModel.fetchRelatedProducts(
                            defaultData.api_version_info?.api_ams_wc_get_products?.getApiUrl()!! + "?include=" + categoriesIds
                        )
                    }
                } else {
                    binding.productsView.hide()
                    binding.rvRelatedProducts.hide()
                }
            }
        }

        // Reward settings are requested only when the points-and-rewards plugin appears in
        // active_plugins.
        if (defaultData.active_plugins.any { it.plugin == "woocommerce-points-and-rewards/woocommerce-points-and-rewards.php" }) {
            viewModel.fetchPointsAndRewardsSettings(
                defaultData.api_version_info?.api_ams_wc_get_pr_settings?.getApiUrl()!!
            )
        }

        // Each click and scroll listener is built with this fragment and an action number.
        binding.clSeeAllReviews.setOnClickListener(SeeAllReviewsClickListener(this, 1))
        binding.llWriteReview.setOnClickListener(ClickDispatcher(this, 1))
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(ScrollChangedListener(this, 0))
        binding.ivSubtractQuantity.setOnClickListener(ViewClickListener(this, 3))
        binding.ivAddQuantity.setOnClickListener(ClickDispatcher2(this, 3))

        binding.tvProductQuantity.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty quantity disables and dims the add button. A value below 1 is replaced with
            // "1", which fires this callback once more with a valid value. For example, typing "0"
            // becomes "1".
            override fun afterTextChanged(editable: Editable?) {
                if (binding.tvProductQuantity.text.toString().isNotEmpty()) {
                    binding.btnAddCart.isEnabled = true
                    binding.btnAddCart.alpha = 1f
                    if (binding.tvProductQuantity.text.toString().toInt() < 1) {
                        binding.tvProductQuantity.setText("1")
                    }
                } else {
                    binding.btnAddCart.isEnabled = false
                    binding.btnAddCart.alpha = 0.5f
                }
            }
        })

        // Other screens can ask for the reviews of a product id to be fetched again through
        // refreshReviews.
        sharedViewModel.refreshReviews.observe(viewLifecycleOwner) { productId ->
            fetchReviews(productId)
        }

        viewModel.productLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                // A successful details response replaces the view model's product and rebinds the
                // whole page.
                val product = result.data
                viewModel.product = product
                bindProduct(product)
                if (product.type == "variable") {
                    isVariableProduct = true
                    // For a variable product, the cart controls stay hidden until the variations
                    // arrive; the variations are requested in a single page of up to 100.
                    binding.llCartCount.visibility = View.GONE
                    binding.btnAddCart.visibility = View.GONE
                    // Now call the API to fetch variations if it's a variable product
                    viewModel.fetchVariations(
                        defaultData.api_version_info?.api_ams_wc_get_products?.getApiUrl()!! + "/${viewModel.product.id}" + "/variations?per_page=100"
                    )
                } else {
                    // Re-apply the login/signup check once the product is loaded
                    val disableLogin =
                        defaultData.theme?.app_settings?.general_settings?.disable_login_signup_module?.let { it == 1 }
                    if (disableLogin == true) {
                        binding.llCartCount.visibility = View.GONE
                        binding.btnAddCart.visibility = View.GONE
                    }
                }
            }
        }

        viewModel.variationsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                // setupVariations receives the parent product, all variations and an action built
                // with this fragment. The variation whose id equals selectedVariationId is then
                // bound if present. A failed request hides the cart controls.
                variationsList = result.data

                viewModel.setupVariations(viewModel.product, variationsList, VariationSetupAction(this))

                // When selectedVariationId matches no variation, for example 0, nothing is bound
                // here.
                val data = (result.data as Iterable<Value>).filter { it.id == selectedVariationId }
                if (data.isNotEmpty()) {
                    bindVariation(data.first())
                }
            } else {
                binding.llCartCount.visibility = View.GONE
                binding.btnAddCart.visibility = View.GONE
            }
        }

        viewModel.attributesLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                val attributes = result.data
                // A non-empty result fills rvRelatedProducts with linear product cards. An empty
                // success leaves the views unchanged, and a failure hides the section.
                if (attributes.isNotEmpty()) {
                    binding.viewRelatedProducts.visibility = View.VISIBLE
                    val recyclerView = binding.rvRelatedProducts
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    recyclerView.adapter =
                        SimpleRecyclerAdapter(
                            R.layout.layout_item_related_product_linear,
                            attributes,
                            ProductCardBinder(this, recyclerView)
                        )
                }
            } else {
                binding.viewRelatedProducts.visibility = View.GONE
                binding.rvRelatedProducts.visibility = View.GONE
            }
        }

        viewModel.reviewsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                val data: ReviewData = result.data
                // The average and the stars come from the product's average_rating; the list shows
                // the fetched reviews.
                binding.tvTotalRating.text =
                    viewModel.product.average_rating.formatString("%.1f").toString()
                binding.rbProductRating.rating =
                    viewModel.product.average_rating.toRatingFloat()
                binding.tvReviews.setOnClickListener(ClickListener(this, 1))
                binding.rvReviews.layoutManager =
                    LinearLayoutManager(requireContext())
                binding.rvReviews.adapter = SimpleRecyclerAdapter(
                    R.layout.layout_item_review,
                    data,
                    ReviewItemBinder
                )
            } else {
                binding.viewReviews.visibility = View.GONE
                binding.llReviews.visibility = View.GONE
            }
        }

        viewModel.rewardsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                val data: RewardsData = result.data
                val salePrice = viewModel.product.sale_price
                val regularPrice = viewModel.product.regular_price
                val currentPrice = viewModel.product.price
                val onSale = viewModel.product.on_sale

                // Determine the original price based on sale status
                val originalPrice: Double = if (onSale) {
                    if (salePrice.isNullOrEmpty()) {
                        // If sale price is null or empty, fall back to regular price
                        if (regularPrice.isNullOrEmpty()) {
                            // If regular price is also null or empty, fall back to current price
                            if (currentPrice.isNullOrEmpty()) {
                                print("Logic is wrong")
                                0.0
                            } else {
                                try {
                                    currentPrice.toDouble()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0.0  // Default to 0.0 if parsing fails
                                }
                            }
                        } else {
                            try {
                                regularPrice.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0.0  // Default to 0.0 if parsing fails
                            }
                        }
                    } else {
                        // Sale price is available
                        if (salePrice != "0.0") {
                            try {
                                salePrice.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0.0  // Default to 0.0 if parsing fails
                            }
                        } else {
                            0.0  // If sale price is "0.0", default to 0.0
                        }
                    }
                } else {
                    // If the product is not on sale
                    if (currentPrice.isNullOrEmpty() || currentPrice == "0.0") {
                        0.0  // If current price is null, empty, or "0.0", default to 0.0
                    } else {
                        try {
                            currentPrice.toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.0  // Default to 0.0 if parsing fails
                        }
                    }
                }

                val pointsRatio: String = data.wc_points_rewards_earn_points_ratio
                val rounding: String = data.wc_points_rewards_earn_points_rounding
                // The earn ratio is split on ':'. Equal sides round the price itself; otherwise
                // the price is divided by the second part over the first. For example, "1:2" with
                // a price of 10.0 gives 5.0 before rounding.
                val ratio = pointsRatio.split(":")
                var pointsPrice: Int
                val ratio1 = ratio[0].formatString("%.2f")
                val ratio2 = ratio[1].formatString("%.2f")
                if (ratio1 == ratio2) {
                    pointsPrice = rounding.roundPoints(originalPrice)
                } else {
                    val pointsProduct = originalPrice / (ratio2 / ratio1)
                    pointsPrice = rounding.roundPoints(pointsProduct)
                }
                // A _wc_points_earned meta entry overrides the computed points. An Int is used as
                // it is, a numeric String is parsed, and anything else keeps the computed value.
                if (!viewModel.product.meta_data.isNullOrEmpty()) {
                    val ex =
                        viewModel.product.meta_data?.filter { it.key == "_wc_points_earned" }
                    if (!ex.isNullOrEmpty()) {
                        val priceValue = ex.first().value
                        if (priceValue is Int) {
                            pointsPrice = priceValue
                        } else if (priceValue is String) {
                            pointsPrice = priceValue.toIntOrNull() ?: pointsPrice
                        }
                    }
                }

                // An empty product message hides the rewards row. Otherwise {points} and
                // {points_label} are replaced with highlighted HTML, and the row is shown.
                if (data.wc_points_rewards_single_product_message.isEmpty()) {
                    binding.llRewards.visibility = View.GONE
                } else {
                    binding.llRewards.visibility = View.VISIBLE
                    binding.tvRewards.text = Html.fromHtml(
                        data.wc_points_rewards_single_product_message.replace(
                            "{points}",
                            "<font color=#58d16c>" + pointsPrice + "</font>"
                        ).replace(
                            "{points_label}", "<strong> <font color=#58d16c> Points </font></strong>"
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                    // rewardPoints is updated only when the message is shown, so addToCart
                    // otherwise keeps the previous value.
                    rewardPoints = pointsPrice
                }
            } else {
                binding.llRewards.visibility = View.GONE
            }
        }

        // Sets the badge once from the stored cart, before any cartUpdated event arrives.
        updateCartCount()

        sharedViewModel.cartUpdated.observe(viewLifecycleOwner) {
            // Repeats updateCartCount's badge logic, but only when the flag is true; a false value
            // changes nothing.
            if (it) {
                val cartSize = ApiData.getCartProducts(requireContext()).size
                if (cartSize == 0) {
                    binding.amsTitleBar.setCartBadge(View.GONE, cartSize.toString())
                } else {
                    binding.amsTitleBar.setCartBadge(View.VISIBLE, cartSize.toString())
                }
                (activity as HomeActivity).updateCartBadge(cartSize.toString())
            }
        }
    }

    override fun onCartItemsUpdated(cartItems: List<PostItem>) {}

    /**
     * Handles link taps in the description WebViews. Each URL is opened in CustomWebFragment, and
     * returning true keeps the WebView itself from navigating; a request without a URL is
     * swallowed.
     */
    inner class UrlWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.url?.let { url ->
                showInHomeActivity(CustomWebFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", url.toString())
                    }
                })
            }
            return true
        }
    }
}
