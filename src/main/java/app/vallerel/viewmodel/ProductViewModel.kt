/*
 * Backs a product detail screen and publishes each fetch result as an ApiResult on its own
 * LiveData. It also holds the state used to match a variation: setupVariations fills items from
 * variation data, and validateAttributes checks the product's chosen attribute values. product
 * must be assigned before getVariationAttributes or validateAttributes runs, and
 * isProductInitialized lets callers check this. Related products come from a paging flow built
 * from the mutable fields below.
 */
package app.vallerel.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Attribute
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.reviews.ReviewData
import app.vallerel.android.network.models.rewards.RewardsData
import app.vallerel.android.network.models.variations.VariationsData
import listing.ListingState
import paging.RelatedProductPagingSource
import app.repository.ProductDetailsRepository
import app.ui.core.ApiResult
import app.ui.core.ApiUtils
import app.repository.getRewardsAndPoints
import kotlinx.coroutines.launch

class ProductViewModel(val repository: ProductDetailsRepository) :
    ViewModel() {
    lateinit var product: Value
    lateinit var selectedOption: String
    val productLiveData = MutableLiveData<ApiResult<Value>>()
    val variationsLiveData = MutableLiveData<ApiResult<VariationsData>>()
    val attributesLiveData = MutableLiveData<ApiResult<ArrayList<Value>>>()
    val reviewsLiveData = MutableLiveData<ApiResult<ReviewData>>()
    val rewardsLiveData = MutableLiveData<ApiResult<RewardsData>>()
    var searchText = ""
    var params = HashMap<String, Any>()
    var defaultData: DefaultData? = null
    lateinit var listener: ListingState
    /**
     * Each time the pager needs a source it builds a new one, reading searchText, params,
     * defaultData and listener at that moment. So defaultData must be non-null and listener set
     * before the flow is first collected. cachedIn keeps loaded pages shared until viewModelScope
     * ends.
     */
    val stateFlow = Pager(
        PagingConfig(pageSize = 20)
    ) {
        RelatedProductPagingSource(repository, searchText, params, defaultData!!,listener)
    }.flow
        .cachedIn(viewModelScope)

    /**
     * One map per variation, attribute name to option plus "ID", e.g. {ID=12, Color=Red, Size=M}.
     */
    val items = arrayListOf<HashMap<String, Any>>()
    val attributeSelections = ArrayList<Pair<String, String>>()

    /** The attributes of the cart line being edited ("name:value,name:value"), empty for a new product. */
    var addedProductAttributes = ""

    fun isProductInitialized() = ::product.isInitialized

    fun fetchProductDetails(url: String) {
        viewModelScope.launch {
            productLiveData.value = ApiUtils.safeApiCall { repository.getProductDetails(url) }
        }
    }

    fun fetchVariations(url: String) {
        viewModelScope.launch { ProductVariationsCoroutine(this@ProductViewModel, url).fetch() }
    }

    fun fetchReviews(url: String, params: HashMap<String, Any>) {
        viewModelScope.launch { ProductReviewsCoroutine(this@ProductViewModel, url, params).fetch() }
    }

    fun fetchRelatedProducts(url: String) {
        viewModelScope.launch { RelatedProductsCoroutine(this@ProductViewModel, url).fetch() }
    }

    fun fetchPointsAndRewardsSettings(url: String) {
        viewModelScope.launch {
            rewardsLiveData.value = ApiUtils.safeApiCall { repository.getRewardsAndPoints(url) }
        }
    }

    /** One entry per variation (its attribute name to option, "ID" to its id) for matching the choices, then [onReady]. */
    fun setupVariations(product: Value, variations: VariationsData, onReady: () -> Unit) {
        // Cleared first so a second call does not keep the previous variations' entries.
        items.clear()
        for (variation in variations) {
            val entry = HashMap<String, Any>()
            entry["ID"] = variation.id
            variation.attributes?.forEach { entry[it.name.toString()] = it.option }
            items.add(entry)
        }
        onReady()
    }

    /** Drops the product's non-variation attributes in place and returns the rest. */
    fun getVariationAttributes(): ArrayList<Attribute> {
        // The cast keeps the same list object, so the removals below change product.attributes
        // itself.
        val attributes = product.attributes as ArrayList<Attribute>?
        if (!attributes.isNullOrEmpty()) {
            var i = 0
            // The index advances only when nothing is removed, because removal shifts the next
            // element into slot i. E.g. [A(var), B(no), C(var)] keeps A, removes B, then checks C
            // at index 1. A null variation flag is kept.
            while (i < attributes.size) {
                if (attributes[i].variation == false)
                    attributes.remove(attributes[i])
                else i++
            }
        }
        return (if (attributes.isNullOrEmpty()) arrayListOf() else attributes)
    }

    /**
     * Stops at the first variation attribute whose defaultSelectedValue is null, empty or the
     * choose_option_ placeholder (ignoring case), and returns false with that name. Otherwise it
     * returns true, "" and every (name, value) pair, e.g. [(Color, Red), (Size, M)].
     */
    fun validateAttributes(context: Context): Triple<Boolean, String, ArrayList<Pair<String, String>>> {
        val result = arrayListOf<Pair<String, String>>()
        for (attribute in getVariationAttributes()) {
            if (attribute.defaultSelectedValue.equals(context.getString(R.string.choose_option_), ignoreCase = true)
                || attribute.defaultSelectedValue.isNullOrEmpty()
            ) {
                return Triple(false,attribute.name.toString(), arrayListOf())
            }
            result.add(Pair(attribute.name.toString(), attribute.defaultSelectedValue!!))
        }
        return Triple(true,"", result)
    }

}
