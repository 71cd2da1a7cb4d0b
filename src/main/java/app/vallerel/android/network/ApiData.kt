/*
 * Keeps the app's local state in one SharedPreferences file, CMS_SHARED_PREFERENCES, with each
 * model stored as a JSON string under its own key. Most of the work lives in companion functions.
 * Each reads a key, parses it with Gson and, for updates, writes the whole value back with
 * apply(). Many getters return null or an empty list when the key holds nothing. The cart list is
 * stored oldest first: getCartProducts and removeCartProduct reverse it so that positions match
 * the newest-first order callers see, and addCartProduct merges repeated products into one entry.
 * Recently viewed products are stored newest first by an instance method, and the instance methods
 * at the end forward to the companion, so both routes share the same storage.
 */
package app.vallerel.android.network

import android.content.Context
import android.widget.Toast
import android.util.Log
import app.pagedetail.Page
import app.vallerel.android.network.models.asyncDashboard.DashboardData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.authCookies.AuthCookiesData
import app.vallerel.android.network.models.cart.CartProductItem
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.countries.CountryDataItem
import app.vallerel.android.network.models.defaultData.AppMonetizationData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.shipping.ShippingMethodResponse
import app.vallerel.android.network.models.userProfile.Billing
import app.vallerel.android.network.models.userProfile.Shipping
import app.vallerel.android.network.models.userProfile.UserProfileData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ApiData {

        /**
         * Last product and attribute string passed to addRecentlyViewedProduct on this instance;
         * it is held in memory only and never written to preferences.
         */
        var recentlyViewed: Pair<Value, String>? = null
        var stringList: ArrayList<String>? = null
        var hasCache: Boolean = false
        var isReady: Boolean = false
        var shippingDisabled: Boolean = false

        /** The dashboard's pages section, kept for its "view all" list (PageListFragment reads more_pages). */
        fun saveMorePageType(context: Context, pages: ArrayList<Value>) {
            // Mode 0 is Context.MODE_PRIVATE, so this writes to the same file the companion
            // functions use, replacing any earlier list under more_pages.
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                .putString("more_pages", Gson().toJson(pages)).apply()
        }

        companion object {
                /**
                 * Set lazily by getInstance; code that reads instance!! directly depends on
                 * getInstance having run first, and assigning null makes the next getInstance
                 * build a fresh object.
                 */
                @JvmField var instance: ApiData? = null

                /**
                 * Creates the shared object on the first call and returns that same object on
                 * every later call.
                 */
                fun getInstance(): ApiData {
                        if (instance == null) {
                                instance = ApiData()
                        }
                        return instance!!
                }

                /**
                 * An empty string deletes the key instead of storing it, so getAuthCookies then
                 * reads the empty default.
                 */
                fun saveAuthCookies(context: Context, authCookies: String) {
                        if (authCookies.isEmpty()) {
                                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove(
                                        "auth_cookies").apply()
                        } else {
                                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("auth_cookies", authCookies).apply()
                        }
                }

                /**
                 * With the key absent, the empty default is handed to Gson, which yields null, so
                 * callers must handle a null result.
                 */
                fun getAuthCookies(context: Context): AuthCookiesData? {
                        val authCookies = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("auth_cookies", "").toString()
                        return Gson().fromJson(authCookies, AuthCookiesData::class.java)
                }

                /**
                 * Adds a product to the stored cart, or merges it into a matching entry, then
                 * writes the whole list back.
                 */
                fun addCartProduct(context: Context, product: CartProductItem) {
                        val gson = Gson()
                        var cartProducts = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("cart_products", "").toString()
                        if (cartProducts.isNotEmpty()) {
                                val type = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                                // Unreadable stored JSON is replaced by an empty list, so the
                                // saved cart ends up holding only this product.
                                val list: ArrayList<CartProductItem?> = try {
                                        gson.fromJson(cartProducts, type)
                                } catch (e: Exception) {
                                        e.printStackTrace()
                                        ArrayList()
                                }
                                var productAlreadyExists = false
                                var existingIndex = -1
                                var index = 0
                                for (item in list) {
                                        // All three must match: same name, same id and equal
                                        // attributes; the same product with different attributes
                                        // becomes a separate line.
                                        val sameSku = (item!!.name == product.name)
                                        val samePostId = (item.id == product.id)
                                        val sameAttributes = (item.attributes == product.attributes)
                                        if (samePostId && sameSku && sameAttributes) {
                                                productAlreadyExists = true
                                                existingIndex = index
                                                break
                                        }
                                        index++
                                }
                                if (productAlreadyExists) {
                                        // Merge into the existing entry: add up quantities and take the new prices
                                        val existingItem = list[existingIndex]!!
                                        // Quantities are strings that must parse as integers: an
                                        // existing "2" plus an added "3" is stored as "5", and the
                                        // newer price and oldPrice overwrite the old ones.
                                        val existingQuantity = existingItem.quantity.toInt()
                                        existingItem.quantity = (product.quantity.toInt() + existingQuantity).toString()
                                        existingItem.price = product.price
                                        existingItem.oldPrice = product.oldPrice
                                } else {
                                        // New lines go to the end, which keeps the stored list
                                        // oldest first.
                                        list.add(product)
                                }
                                cartProducts = gson.toJson(list)
                                val sharedPrefsEditor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                                sharedPrefsEditor.putString("cart_products", cartProducts)
                                sharedPrefsEditor.apply()
                        } else {
                                // Nothing is stored yet, so the cart starts as a one-item list.
                                val list: MutableList<CartProductItem> = ArrayList()
                                list.add(product)
                                cartProducts = gson.toJson(list)
                                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("cart_products", cartProducts).apply()
                        }
                }

                /**
                 * Returns the stored cart, newest first, or an empty list when nothing is stored
                 * or the JSON can't be parsed.
                 */
                fun getCartProducts(context: Context): ArrayList<CartProductItem> {
                        val gson = Gson()
                        val cartProducts = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("cart_products", "").toString()
                        var products: ArrayList<CartProductItem> = ArrayList()
                        if (cartProducts.isNotEmpty()) {
                                try {
                                        val type = object : TypeToken<ArrayList<CartProductItem?>?>() {}.type
                                        products = gson.fromJson(cartProducts, type)
                                } catch (e: Exception) {
                                        e.printStackTrace()
                                        // On a parse failure the stored value is left as it is;
                                        // only the returned list is empty.
                                        return ArrayList()
                                }
                        }
                        // Products are stored oldest first; return the most recently added first
                        if (products.isNotEmpty()) {
                                if (products.size != 1) {
                                        // For a stored [A, B, C] this returns [C, B, A]; a single
                                        // product is returned as it is, since reversing changes
                                        // nothing.
                                        products = products.reversed() as ArrayList<CartProductItem>
                                }
                        }
                        return products
                }

                /**
                 * Removing the key makes getCartProducts return an empty list and makes the next
                 * addCartProduct start a new list.
                 */
                fun clearCartProducts(context: Context) {
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("cart_products").apply()
                }

                /**
                 * An empty key gives an empty list; otherwise the stored array is parsed into Page
                 * objects.
                 */
                fun getCategoryChildList(context: Context): List<Page> {
                        val categoryChildList = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("category_child_list", "").toString()
                        val gson = Gson()
                        var finalList: List<Page> = ArrayList()
                        if(categoryChildList.isNotEmpty()) {
                                val type = object : TypeToken<ArrayList<Page?>?>() {}.type
                                val list: ArrayList<Page> = gson.fromJson(categoryChildList, type)
                                finalList = list
                        }
                        return finalList
                }

                @JvmStatic
                fun saveCustomSearch(context: Context, arrayList: ArrayList<String>) {
                        val gson = Gson()
                        val customSearchStr = gson.toJson(arrayList)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("customSearch", customSearchStr).apply()
                }

                @JvmStatic
                fun saveProductSearch(context: Context, arrayList: ArrayList<String>) {
                        val gson = Gson()
                        val productSearchStr = gson.toJson(arrayList)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("productSearch", productSearchStr).apply()
                }

                @JvmStatic
                fun savePostSearch(context: Context, arrayList: ArrayList<String>) {
                        val gson = Gson()
                        val postSearchStr = gson.toJson(arrayList)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("postSearch", postSearchStr).apply()
                }

                @JvmStatic
                fun savePageSearch(context: Context, arrayList: ArrayList<String>) {
                        val gson = Gson()
                        val pageSearchStr = gson.toJson(arrayList)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("pageSearch", pageSearchStr).apply()
                }

                /**
                 * Passing null stores the JSON text null, which getLocalShippingData parses back
                 * to null.
                 */
                fun saveLocalShippingData(context: Context, shipping: Shipping?) {
                        val shippingData = Gson().toJson(shipping)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("local_shipping_data", shippingData).apply()
                }

                /**
                 * Returns null both when nothing is stored and when null was saved.
                 */
                fun getLocalShippingData(context: Context): Shipping? {
                        val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("local_shipping_data", "").toString()
                        return if(data.isEmpty()) {
                                null
                        } else {
                                Gson().fromJson(data, Shipping::class.java)
                        }
                }

                /**
                 * Same scheme as the shipping data, under local_billing_data; a null billing value
                 * round-trips as null.
                 */
                fun saveLocalBillingData(context: Context, billing: Billing?) {
                        val billingData = Gson().toJson(billing)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("local_billing_data", billingData).apply()
                }

                fun getLocalBillingData(context: Context): Billing? {
                        val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("local_billing_data", "").toString()
                        return if(data.isEmpty()) {
                                null
                        } else {
                                Gson().fromJson(data, Billing::class.java)
                        }
                }

                /**
                 * Takes the JSON text as received rather than a model; SharedPreferences treats a
                 * null value as a removal of the key.
                 */
                fun saveDefaultData(context: Context, defaultData: String?) {
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("default_data", defaultData).apply()
                }

                /**
                 * Parses the text stored by saveDefaultData into a DefaultData model.
                 */
                fun getDefaultData(context: Context): DefaultData {
                        val defaultData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("default_data", "").toString()
                        return Gson().fromJson(defaultData, DefaultData::class.java)
                }

                /**
                 * Returns null until saveDashboardData has stored something.
                 */
                fun getDashboardData(context: Context): DashboardData? {
                        val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("dashboard_data", "").toString()
                        return if (data.isEmpty()) null
                        else Gson().fromJson(data, DashboardData::class.java)
                }

                /**
                 * Serializes the model itself, unlike saveDefaultData, which stores the text it is
                 * given.
                 */
                fun saveDashboardData(context: Context, dashboardData: DashboardData) {
                        val asyncDashboardDataStr = Gson().toJson(dashboardData)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("dashboard_data", asyncDashboardDataStr).apply()
                }

                /**
                 * Replaces any earlier checkout field data with the serialized model.
                 */
                fun saveCheckoutFieldsData(context: Context, checkoutFieldData: CheckoutFieldData) {
                        val checkoutFieldDataStr = Gson().toJson(checkoutFieldData)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("checkout_fields_data", checkoutFieldDataStr).apply()
                }

                /**
                 * Reads the list written by saveBillingCountries; an empty key gives an empty
                 * list.
                 */
                fun getBillingCountries(context: Context): List<CountryDataItem> {
                        val billingCountries = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("billing_countries", "").toString()
                        val gson = Gson()
                        var countries: List<CountryDataItem> = ArrayList()
                        if (billingCountries.length > 0) {
                                val type = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
                                countries = gson.fromJson(billingCountries, type)
                        }
                        return countries
                }

                fun saveBillingCountries(context: Context, countries: ArrayList<CountryDataItem>) {
                        val gson = Gson()
                        val data = gson.toJson(countries)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("billing_countries", data).apply()
                }

                /**
                 * Reads all_countries, written by saveAllCountries, despite the local variable's
                 * name.
                 */
                fun getAllCountries(context: Context): List<CountryDataItem> {
                        val billingCountries = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("all_countries", "").toString()
                        val gson = Gson()
                        var countries: List<CountryDataItem> = ArrayList()
                        if (billingCountries.length > 0) {
                                val type = object : TypeToken<ArrayList<CountryDataItem?>?>() {}.type
                                countries = gson.fromJson(billingCountries, type)
                        }
                        return countries
                }

                /**
                 * Accepts null entries, which Gson writes as JSON nulls in the array.
                 */
                fun saveAllCountries(context: Context, data: List<CountryDataItem?>) {
                        val gson = Gson()
                        val countriesStr = gson.toJson(data)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("all_countries", countriesStr).apply()
                }

                /**
                 * Kept apart from the billing and all-countries lists so each can hold a different
                 * set.
                 */
                fun saveShippingCountries(context: Context, countries: ArrayList<CountryDataItem>) {
                        val gson = Gson()
                        val data = gson.toJson(countries)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("shipping_countries", data).apply()
                }

                /**
                 * Returns an empty list when saveShippingCountries hasn't stored anything.
                 */
                fun getAllShippingCountries(context: Context): List<CountryDataItem> {
                        val data = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("shipping_countries", "").toString()
                        if (data.isEmpty()) return ArrayList()
                        return Gson().fromJson(data, object : TypeToken<ArrayList<CountryDataItem>>() {}.type)
                }

                /**
                 * Stores the raw profile JSON; a null value removes the key.
                 */
                fun saveUserProfileData(context: Context, userProfileData: String?) {
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("user_profile_data", userProfileData).apply()
                }

                /**
                 * With nothing stored, the empty default reaches Gson, which yields null.
                 */
                fun getUserProfileData(context: Context): UserProfileData? {
                        val userProfileData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("user_profile_data", "").toString()
                        return Gson().fromJson(userProfileData, UserProfileData::class.java)
                }

                /**
                 * Stores the raw settings JSON; a null value removes the key.
                 */
                fun saveSettingsData(context: Context, settingsData: String?) {
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("settings_data", settingsData).apply()
                }

                /**
                 * Null when nothing is stored, else the parsed SettingsData.
                 */
                fun getSettingsData(context: Context): SettingsData? {
                        val settingstData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("settings_data", "").toString()
                        return if(settingstData.isEmpty()) {
                                null
                        } else {
                                Gson().fromJson(settingstData, SettingsData::class.java)
                        }
                }

                /**
                 * Sets the quantity of the first cart line whose id equals postId and saves the
                 * list, returning false after a toast only when no cart is stored.
                 */
                fun updateCartQuantity(context: Context, postId: Int, quantity: String): Boolean {
                        val gson = Gson()
                        var quantityItems = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("cart_products", "").toString()
                        if (quantityItems.isEmpty()) {
                                Toast.makeText(context, "Error updating quantity", Toast.LENGTH_SHORT).show()
                                return false
                        }
                        // Describes the stored list as nullable CartProductItem entries.
                        val type = ApiDataSetCartQuantityTypeClosure().type
                        var list: ArrayList<CartProductItem> = ArrayList()
                        try {
                                list = gson.fromJson(quantityItems, type)
                        } catch (e: Exception) {
                                e.printStackTrace()
                        }
                        var hasItem = false
                        var removeIndex = -1
                        var index = 0
                        // Matches on id alone, unlike addCartProduct, so a product in several
                        // attribute variants has only its first stored line updated.
                        for (item in list) {
                                val samePostId = (item.id == postId)
                                if (samePostId) {
                                        hasItem = true
                                        removeIndex = index
                                        break
                                }
                                index++
                        }
                        if (hasItem) {
                                // The quantity string replaces the old value; it isn't added to
                                // it.
                                list[removeIndex].quantity = quantity
                        }
                        quantityItems = gson.toJson(list)
                        val sharedPrefsEditor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                        sharedPrefsEditor.putString("cart_products", quantityItems)
                        sharedPrefsEditor.apply()
                        // True whenever a cart was stored, whether or not a line with postId was
                        // found.
                        return true
                }

                /**
                 * Removes the cart line at a position counted in the newest-first order that
                 * getCartProducts returns, then saves the list back in oldest-first order.
                 */
                fun removeCartProduct(indexToRemove: Int, context: Context) {
                        val gson = Gson()
                        var cartProducts = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("cart_products", "").toString()
                        // Same element type as the list written by addCartProduct.
                        val type = RemoveCartProductType().type
                        var list: ArrayList<CartProductItem> = ArrayList()
                        try {
                                list = gson.fromJson(cartProducts, type)
                        } catch (e: Exception) {
                                e.printStackTrace()
                        }
                        // The index refers to the displayed order, which is the stored order reversed
                        var isReversed = false
                        if (list.isNotEmpty()) {
                                if (list.size != 1) {
                                        list = list.reversed() as ArrayList<CartProductItem>
                                        isReversed = true
                                }
                        }
                        // An out-of-range index shows a toast and leaves the list unchanged, and
                        // that unchanged list is still written back.
                        try {
                                list.removeAt(indexToRemove)
                        } catch (e: Exception) {
                                Toast.makeText(context, "Error removing product", Toast.LENGTH_SHORT).show()
                                e.printStackTrace()
                        }
                        // Stored [A, B, C] is shown as [C, B, A]; removing index 0 drops C, and
                        // [B, A] is reversed back, so [A, B] is saved.
                        cartProducts = gson.toJson(if (isReversed) list.reversed() else list)
                        val sharedPrefsEditor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                        sharedPrefsEditor.putString("cart_products", cartProducts)
                        sharedPrefsEditor.apply()
                }

                /**
                 * Null until something is stored under shipping_method_response.
                 */
                fun getShippingMethodResponse(context: Context): ShippingMethodResponse? {
                        val shippingMethodResponseStr = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("shipping_method_response", "").toString()
                        return if(shippingMethodResponseStr.isEmpty()) {
                                null
                        } else {
                                Gson().fromJson(shippingMethodResponseStr, ShippingMethodResponse::class.java)
                        }
                }

                /**
                 * Stores the raw login JSON; a null value removes the key.
                 */
                fun saveLoginData(context: Context, loginData: String?) {
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("login_data", loginData).apply()
                }

                /**
                 * With nothing stored, the empty default reaches Gson, which yields null.
                 */
                fun getLoginData(context: Context): LoginData? {
                        val loginData = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("login_data", "").toString()
                        return Gson().fromJson(loginData, LoginData::class.java)
                }

                /**
                 * Returns the history in its stored order, which is newest first because
                 * addRecentlyViewedProduct inserts at the front.
                 */
                fun getRecentlyViewedProducts(context: Context): ArrayList<Value> {
                        val gson = Gson()
                        val productsStr = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("recently_viewed_products", "").toString()
                        // Writes the raw stored JSON to logcat under the tag PRODUCTS.
                        Log.d("PRODUCTS", productsStr)
                        var products: ArrayList<Value> = ArrayList()
                        if (productsStr.length > 0) {
                                try {
                                        val typeToken = object : TypeToken<ArrayList<Value?>?>() {}
                                        val type = typeToken.type
                                        products = gson.fromJson(productsStr, type)
                                } catch (e: Exception) {
                                        e.printStackTrace()
                                        // A parse failure returns an empty list and leaves the
                                        // stored value untouched.
                                        return ArrayList()
                                }
                        }
                        return products
                }

                // The store's blog page for the web view interface: the web address of the bottom menu's blogs item,
                // else the site itself.
                val blogUrl: String
                        get() {
                                val data = app.config.AppConfigHolder.defaultData
                                // Reads the in-memory default data rather than preferences; any
                                // null along the chain, or no item of type blogs, leaves item
                                // null.
                                val item = data?.theme?.app_settings?.app_bottom_menu?.bottom_menu_items?.firstOrNull { it.item_type == "blogs" }
                                // An empty web_view_url counts as missing and falls through to
                                // site_url, and the result is an empty string when no default data
                                // is loaded.
                                return item?.web_view_url?.ifEmpty { null } ?: data?.site_url?.toString().orEmpty()
                        }

                fun isWebViewInterfaceEnabled(data: DefaultData): Boolean {
                        // A null anywhere in the chain compares unequal to 1, so missing settings
                        // read as disabled.
                        return data.theme?.app_settings?.post_settings?.enable_web_view_interface_bool?.toInt() == 1;
                }

                /**
                 * Null when nothing is stored; otherwise the text is parsed as
                 * AppMonetizationData, which the return type requires to be a list type.
                 */
                fun getAppMonetizationData(context: Context): ArrayList<*>? {
                        val monetizationDataStr = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("app_monetization_data", "").toString()
                        return if (monetizationDataStr.length == 0) null
                        else Gson().fromJson(monetizationDataStr, AppMonetizationData::class.java)
                }

        }

        /**
         * Moves product to the front of the stored history, first removing older entries tied to
         * it, and also records it with its attributes in recentlyViewed.
         */
        fun addRecentlyViewedProduct(context: Context, product: Value, attributes: String) {
                recentlyViewed = Pair(product, attributes)
                val gson = Gson()
                var recentProducts = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("recently_viewed_products", "").toString()
                // No history yet, so it starts as a one-item list.
                if (recentProducts.length == 0) {
                        val recentlyViewedProducts: MutableList<Value?> = ArrayList()
                        recentlyViewedProducts.add(product)
                        recentProducts = gson.toJson(recentlyViewedProducts)
                        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("recently_viewed_products", recentProducts).apply()
                } else {
                        val typeToken = AddRecentlyViewedProductType()
                        val type = typeToken.type
                        var list: ArrayList<Value?> = ArrayList()
                        try {
                                // If parsing fails, list stays empty, so the saved history becomes
                                // just this product.
                                list = gson.fromJson(recentProducts, type)
                        } catch (e: Exception) {
                                e.printStackTrace()
                        }
                        // Drop earlier entries of the same product, its parent or its variants
                        for (index2 in list.indices) {
                                // indices is fixed when the loop starts, and removals shrink the
                                // list: with three entries, removing index 0 leaves two, and the
                                // guard skips index 2.
                                if (index2 < list.size) {
                                        // For a product with id 10 and parent_id 7, this removes
                                        // entries with id 10, entries whose parent_id is 10, and
                                        // the entry with id 7.
                                        val samePostId1 = (list[index2]!!.id == product.id)
                                        val samePostId2 = (list[index2]!!.parent_id == product.id)
                                        val samePostId3 = (list[index2]!!.id == product.parent_id)
                                        if (samePostId1 || samePostId2 || samePostId3) {
                                                list.removeAt(index2)
                                        }
                                }
                        }
                        // Inserting at index 0 keeps the stored history newest first.
                        list.add(0, product)
                        recentProducts = gson.toJson(list)
                        val sharedPrefsEditor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                        sharedPrefsEditor.putString("recently_viewed_products", recentProducts)
                        sharedPrefsEditor.apply()
                }
        }

        // The checkout screens read the stored data through the instance (ApiData.instance!!.getX(context))
        fun getDefaultData(context: Context) = Companion.getDefaultData(context)
        fun getSettingsData(context: Context) = Companion.getSettingsData(context)
        fun getLoginData(context: Context) = Companion.getLoginData(context)
        fun getUserProfileData(context: Context) = Companion.getUserProfileData(context)
        fun saveUserProfileData(context: Context, userProfileData: String?) = Companion.saveUserProfileData(context, userProfileData)
        fun getLocalBillingData(context: Context) = Companion.getLocalBillingData(context)
        fun getLocalShippingData(context: Context) = Companion.getLocalShippingData(context)
        fun saveLocalBillingData(context: Context, billing: Billing?) = Companion.saveLocalBillingData(context, billing)
        fun saveLocalShippingData(context: Context, shipping: Shipping?) = Companion.saveLocalShippingData(context, shipping)
        fun getAllCountries(context: Context) = Companion.getAllCountries(context)
        fun saveBillingCountries(context: Context, countries: ArrayList<CountryDataItem>) = Companion.saveBillingCountries(context, countries)
        fun saveShippingCountries(context: Context, countries: ArrayList<CountryDataItem>) = Companion.saveShippingCountries(context, countries)
        fun getAllShippingCountries(context: Context) = Companion.getAllShippingCountries(context)
        fun saveCheckoutFieldsData(context: Context, checkoutFieldData: CheckoutFieldData) = Companion.saveCheckoutFieldsData(context, checkoutFieldData)
}
