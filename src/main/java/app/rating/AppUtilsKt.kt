/*
 * Top-level helpers for the store screens: a few process-wide globals, saving API credentials, and
 * turning product data and settings into display text. getDisplayPrices chooses the regular and
 * sale price strings. formatPrice and formatPriceWithSettings then render a price using settings
 * entries looked up by id ("woocommerce_price_num_decimals", thousand and decimal separators,
 * currency position), and parsePrice reverses that rendering with the same separators. Other
 * helpers build discount-badge colours, the default sort order, stock labels and dates, and open
 * URLs in a Custom Tab. formatPrice reads the shared ApiData singleton and creates it first if it
 * is null.
 */
@file:JvmName("AppUtilsKt")

package app.rating

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Html
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.customerLanguage.CustomerLanguageModel
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.settings.SettingsDataItem
import config.ApiCredentials
import utils.ViewUtils
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToLong

val primaryMap = HashMap<Any, Any>()
val secondaryMap = HashMap<Any, Any>()

var clientId:String = ""
var clientSecret:String = ""
var consentData:String = ""
var mergeAppName:String = ""
var isInitialized:Boolean = false
var isEnabled:Boolean = true
/** The product lists reload their cards (cart quantities) when the cart badge is next updated. */
var shouldRefreshProducts: Boolean = false

/**
 * LiveData delivers only the latest String to observers on the main thread; setValue from another
 * thread throws, so background writers must use postValue.
 */
val pendingMessages = MutableLiveData<String>()

/**
 * Returns true at the first non-empty argument, so ("", "a") gives true; with no arguments, or
 * with only empty strings, it returns false.
 */
fun hasNonEmpty(vararg values: String): Boolean {
    for (i in values) {
        if (i.isNotEmpty())
            return true
    }
    return false
}

/**
 * The parameters shadow the top-level clientId, clientSecret and mergeAppName, so those globals
 * are left unchanged; only ApiCredentials and the "CMS_SHARED_PREFERENCES" file are written. Each
 * line opens its own editor and applies asynchronously, but the in-memory preferences update at
 * once and in call order.
 */
fun saveCredentials(context: Context, clientId: String, clientSecret: String, mergeAppName: String) {
    ApiCredentials.clientId = clientId
    ApiCredentials.clientSecret = clientSecret
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("client_id",clientId).apply()
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("client_secret",clientSecret).apply()
    // Saving new credentials also clears consentData and multiSite, so later reads of those keys
    // get their defaults until something writes them again.
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("consentData").apply()
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("multiSite").apply()
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("MergeAppName").apply()
    // This put runs after the remove above, so the stored MergeAppName ends up as the new value.
    context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("MergeAppName",mergeAppName).apply()
}


/**
 * The parse pattern has no zone field, so a "+0000" suffix (made from a trailing Z) is ignored and
 * the time is read in the device's default zone. Null or empty input gives "". Text that does not
 * start with the pattern makes parse throw ParseException.
 */
fun formatDate(date:String?,datePattern:String):String{
    var formatedDate:String?=""
    if(!date.isNullOrEmpty()){
        val serverInputFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val parseDate: Date? = serverInputFormat.parse(date.replace("Z", "+0000"))
        val newFormat: DateFormat = SimpleDateFormat(datePattern)
        formatedDate = if (parseDate != null) newFormat.format(parseDate) else null
    }
    return formatedDate?:""
}

fun formatDefaultDate(date:String?):String{
    return formatDate(date,"d MMM yyyy")
}

/**
 * Returns (badge text, background colour, text colour), all empty unless the item is on sale and
 * the badge setting is 1. on_sale and enable_discount_badge are force-unwrapped, so null values
 * throw.
 */
fun getDiscountBadge(item:Value,defaultData: DefaultData):Triple<String,String,String>{
    var badgeVisibility = ""
    var discountBadgeBg = ""
    var discountBadgeText = ""

    if (item.on_sale!!) {
        if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
            // The first element is non-empty only when the badge is shown; it holds the discount
            // percentage passed through toInt().
            badgeVisibility = item.ams_product_discount_percentage.toInt().toString()
            if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object != null) {
                // A colour object with a non-empty colors list supplies the first hex for both
                // background and text, and the text object is force-unwrapped too. When the list
                // is empty, or there is no object, the plain colour strings are used.
                if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors!!.isEmpty()) {
                    discountBadgeBg = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                    discountBadgeText = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
                } else {
                    discountBadgeBg = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object?.app_data?.colors!![0].hex!!
                    discountBadgeText = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour_object?.app_data?.colors!![0].hex!!
                }
            } else {
                discountBadgeBg = defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour!!
                discountBadgeText = defaultData.theme?.app_settings?.product_settings?.discount_badge_text_colour!!
            }
        }
    }

    return Triple(badgeVisibility,discountBadgeBg,discountBadgeText)
}

/**
 * Uses the first settings entry with id "woocommerce_default_catalog_orderby". "price" sorts
 * ascending, "price-desc" maps to price descending, and other known keys sort descending. A null
 * list, a missing entry or an unknown value falls back to popularity descending.
 */
fun getDefaultSortOrder(settingsData: SettingsData?): Pair<String, String> {
    if (settingsData!=null) {
        var filterdata: ArrayList<SettingsDataItem>? = null
        var filterdata1: ArrayList<SettingsDataItem> = java.util.ArrayList()
        if (settingsData != null) {
            for (item in settingsData) {
                if (item.id == "woocommerce_default_catalog_orderby") {
                    filterdata1.add(item)
                }
            }
            filterdata = filterdata1
        }
        if (filterdata!!.isNotEmpty()) {
            when (filterdata[0].value) {
                "price" -> return Pair("price", "asc")
                "date" -> return Pair("date", "desc")
                "rating" -> return Pair("rating", "desc")
                "popularity" -> return Pair("popularity", "desc")
                "menu_order" -> return Pair("menu_order", "desc")
                "price-desc" -> return Pair("price", "desc")
                else -> return Pair("popularity", "desc")
            }
        }
    }

    return Pair("popularity", "desc")
}

/**
 * Returns (regular, sale) as strings; the sale element is the price to show as current even when
 * the item is not on sale. on_sale is force-unwrapped.
 */
fun getDisplayPrices(
    details: Value,
    defaultData: DefaultData
):Pair<String,String>{
    var regularPrice = ""
    var salePrice = ""

    var regular_price=details.regular_price
    var sale_price=details.sale_price
    var price=details.price
    var amsPriceToDisplay=details.ams_price_to_display

    // When price, sale_price and regular_price are all empty, ams_price_to_display is ignored, so
    // the branches below fall through to their empty cases.
    if (
        ((price == null || price.isEmpty()) && (sale_price == null || sale_price.isEmpty()))
        &&
        (regular_price == null || regular_price.isEmpty())
    ) {
        amsPriceToDisplay = "";
    }

    // On sale, the shown price comes from ams_price_to_display first. If that is empty and
    // sale_price is empty, it comes from regular_price, then price; otherwise from sale_price. A
    // source value of "0.0" becomes "0.00".
    if (details.on_sale!!) {
        if (amsPriceToDisplay != null && amsPriceToDisplay.isNotEmpty()) {
            if (amsPriceToDisplay != "0.0") {
                salePrice = amsPriceToDisplay;
            } else {
                salePrice = "0.00";
            }
        } else if (
            (details.sale_price == null || details.sale_price.isEmpty())
        ) {
            if (regular_price != null && regular_price.isNotEmpty()) {
                salePrice = regular_price;
            } else if (price != null && price.isNotEmpty()) {
                salePrice = price;
            } else {
                print("Logic is wrong")
            }
        } else {
            if (details.sale_price != "0.0") {
                salePrice = details.sale_price
            } else {
                salePrice = "0.00";
            }
        }

        // Scale the regular price to the displayed price using the regular/sale ratio
        if (amsPriceToDisplay != null && amsPriceToDisplay.isNotEmpty()) {
            if (regular_price != null && regular_price.isNotEmpty() && ViewUtils.parsePriceValue(
                    sale_price
                ) != 0.0
            ) {
                // With ams_price_to_display set, regular is scaled by regular/sale. Example:
                // regular 100, sale 80, ams 40 gives a ratio of 1.25 and a regular of "50.0". The
                // non-zero check keeps the ratio from dividing by zero.
                val difference: Double =
                    ViewUtils.parsePriceValue(regular_price).div(ViewUtils.parsePriceValue(sale_price))

                // BigDecimal(...).toPlainString() turns exponent forms such as "1.0E7" from
                // Double.toString into "10000000".
                regular_price = BigDecimal((difference * ViewUtils.parsePriceValue(amsPriceToDisplay)).toString()).toPlainString()
            }
        }
        if (regular_price != null && regular_price.isNotEmpty()) {
            if (regular_price != "0.0") {
                regularPrice = regular_price;
            } else {
                regularPrice = "0.00";
            }
        }
    }
    else {
        // Off sale, the regular price stays empty (and becomes "0.0" below). The sale element
        // takes ams_price_to_display, else price.
        if (amsPriceToDisplay != null && amsPriceToDisplay.isNotEmpty()) {
            if (amsPriceToDisplay != "0.0") {
                salePrice = amsPriceToDisplay;
            }
            else {
                salePrice = "0.00";
            }
        }
        else if (price == null || price.isEmpty()) {
            salePrice = ""
        }
        else if (  price !=  "0.0" ) {
            salePrice = price;
        }
        else {
            salePrice = "0.00";
        }
    }

    // Missing values become "0.0", while a source zero became "0.00", so callers never get ""
    // back.
    if(regularPrice.isEmpty()){
        regularPrice="0.0"
    }

    if(salePrice.isNullOrEmpty()){
        salePrice="0.0"
    }

    return Pair(regularPrice,salePrice)
}

fun formatPrice(context: Context, price: String): String {
    if(ApiData.instance == null)
        ApiData.instance = ApiData()

    val currencySymbol = Html.fromHtml(ApiData.getDefaultData(context).currency_symbol ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

    val dbl_price = if(price.isNotEmpty()) price.replace(currencySymbol, "").replace("-", "").replace("+", "").replace(",", ".").trim().toDouble() else 0.0

    if (ApiData.instance == null)
        ApiData.instance = ApiData()

    val defaultData = ApiData.getDefaultData(context)

    if (ApiData.instance == null)
        ApiData.instance = ApiData()

    val settingsData = ApiData.getSettingsData(context)

    val filterdata = settingsData?.filter { item -> item.id == "woocommerce_price_num_decimals" }
    val filterThousandData = settingsData?.filter { item -> item.id == "woocommerce_price_thousand_sep"}
    // The thousand and decimal separator entries must exist: [0] on an empty result throws, and a
    // null settings list throws at the !!.
    val htmlasString1 = Html.fromHtml(filterThousandData!![0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
    val filterDecimalData = settingsData.filter { item -> item.id == "woocommerce_price_decimal_sep"}
    val htmlasString = Html.fromHtml(filterDecimalData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString();

    if (filterdata != null && filterdata.isNotEmpty()) {
        // The decimals setting picks the format. For "0" the rounded value follows the decoded
        // symbol, with no separators: "12.5" gives symbol + "13". A non-numeric setting uses 2
        // places, and any other integer uses that many, with "." then swapped for the decimal
        // separator.
        when (filterdata[0].value.toString()) {
            "0" -> return Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString() + dbl_price.roundToLong().toString()
            "1" -> return ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(1, dbl_price.toString(), htmlasString).replace(".", htmlasString)
            "2" -> return ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(2, dbl_price.toString(), htmlasString).replace(".", htmlasString)
            else -> return if(filterdata[0].value.toString().toIntOrNull() == null)
                ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(2, dbl_price.toString(), htmlasString).replace(".", htmlasString)
            else ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(filterdata[0].value.toString().toInt(), dbl_price.toString(), htmlasString).replace(".", htmlasString)
        }
    }
    // With no decimals entry, the input is returned unchanged.
    return price
}

/**
 * Returns (label, inStock). A manage_stock value that is not a Boolean, including null, returns
 * (null, false) before any label is chosen.
 */
fun getStockStatus(
    context: Context,
    details: Value,
    woocommerceStockStatus: String
): Pair<String?, Boolean> {
    var stockTextLabel: String? = null
    var isInStock = false
    // A null stock_quantity counts as 0 in both the low-stock comparison and the count labels.
    var stockQuantity = details.stock_quantity ?: 0
    val managingStock = details.manage_stock
    if (managingStock !is Boolean)
        return Pair(stockTextLabel, isInStock)
    if (managingStock) {
        if (details.stock_status == "instock") {
            isInStock = true
            stockTextLabel = when (woocommerceStockStatus) {
                "no_amount" -> context.getString(R.string.in_stock)
                "low_amount" -> {
                    val lowStockAmount = details.low_stock_amount

                    if (lowStockAmount != null) {
                        val lowStockAmountParsed = when (lowStockAmount) {
                                                        is Int -> lowStockAmount.toDouble()
                                                        is String -> if (lowStockAmount.isNotEmpty()) lowStockAmount.toDouble() else 0.0
                                                        else -> 0.0
                                                    }

                        if (lowStockAmountParsed >= stockQuantity)
                            context.getString(R.string.only_in_stock, stockQuantity)
                        else
                            context.getString(R.string.in_stock)
                    } else {
                        context.getString(R.string.in_stock)
                    }
                }
                else ->
                    context.getString(R.string.number_in_stock, stockQuantity)
            }
        } else {
            if (details.stock_status == "outofstock") {
                isInStock = false
                stockTextLabel = context.getString(R.string.out_of_stock)
            } else {
                // A managed item that is neither instock nor outofstock counts as in stock, with a
                // back-order label, only when backorders is "notify"; otherwise it gets an empty
                // label and false.
                if (details.backorders == "notify") {
                    isInStock = true
                    stockTextLabel = context.getString(R.string.back_order)
                } else {
                    isInStock = false
                    stockTextLabel = ""
                }
            }
        }
    } else {
        // Unmanaged stock shows a label only when out of stock; otherwise inStock is true only for
        // "instock".
        if (details.stock_status == "outofstock") {
            isInStock = false
            stockTextLabel = context.getString(R.string.out_of_stock)
        } else {
            isInStock = details.stock_status == "instock"
            stockTextLabel = ""
        }
    }

    return Pair(stockTextLabel, isInStock)
}

/**
 * Only View.VISIBLE counts, so INVISIBLE and GONE views are treated alike; an empty argument list
 * returns false.
 */
fun anyVisible(vararg views: View): Boolean {
    for (i in views) {
        if (i.visibility == View.VISIBLE) {
            return true
        }
    }
    return false
}

/**
 * Uri.parse does not validate the URL, and no launch flags are added. If no installed app can
 * handle the intent, startActivity throws ActivityNotFoundException.
 */
fun openUrl(context: Context,url:String) {
    val customTabsIntent = CustomTabsIntent.Builder().build()

    val uri = Uri.parse(url)
    customTabsIntent.intent.data = uri

    ContextCompat.startActivity(context, customTabsIntent.intent, null)
}


/** The receiver price formatted as [formatPriceWithSettings] does (callers that write it as an extension). */
@JvmName("formatPriceWithSettingsOf")
fun String.formatPriceWithSettings(settingsData: SettingsData, currency: String): String =
    formatPriceWithSettings(this, settingsData, currency)

/**
 * All four settings entries must be present, and the decimals value must be an integer string;
 * otherwise [0] or toInt throws. The fraction is cut or padded, not rounded: with 2 decimals,
 * "12.345" becomes "12.34" and "12" becomes "12.00".
 */
fun formatPriceWithSettings(price: String, settingsData: SettingsData,currency:String): String {

    val filterdata = settingsData.filter { item -> item.id == "woocommerce_price_num_decimals" }
    val decimals=filterdata[0].value.toString().toInt()

    val filterThousandData = settingsData.filter { item -> item.id == "woocommerce_price_thousand_sep" }
    val thousandSeparator=Html.fromHtml(filterThousandData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString()

    val filterDecimalData = settingsData.filter { item -> item.id == "woocommerce_price_decimal_sep"}
    val decimalSeparator=Html.fromHtml(filterDecimalData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString();

    val filterCurrencyPos = settingsData.filter { item -> item.id == "woocommerce_currency_pos"}
    val currencysymbolPosition=filterCurrencyPos[0].value.toString()

    var amountStr=price

    var decimalIndex=amountStr.indexOf(".")

    // With 0 decimals and no dot, the else branch adds a lone "." and the loop runs zero times;
    // the empty fraction is never appended, because decimals is 0.
    if(decimals==0&&decimalIndex!=-1){
        amountStr=amountStr.substring(0,decimalIndex)
    }
    else{
        if(decimalIndex==-1){
            amountStr=amountStr+"."
            for(i in 0..(decimals!!-1)){
                amountStr=amountStr+"0"
            }
        }
        else{
            var decimalcount=(amountStr.substring(decimalIndex+1,amountStr.length)).length
            if(decimalcount<decimals){
                while(decimalcount<decimals){
                    amountStr=amountStr+"0"
                    decimalcount++
                }
            }
            else{
                val commaValue=amountStr.substring(0,decimalIndex)
                val dotValue=amountStr.substring(decimalIndex+1,amountStr.length).substring(0,decimals)

                amountStr=commaValue+"."+dotValue
            }
        }
    }
    amountStr=amountStr.replace(".",decimalSeparator)

    // temp[0] is the integer part to group and temp[1] is the fraction, which is appended only
    // when decimals is not 0.
    var temp = amountStr.split(decimalSeparator)

    var temp1= temp[0]

    // Insert the thousand separator every three digits, working from the right
    val reverseStr= StringBuilder(temp1).reverse().toString()

    val strArray = reverseStr.toCharArray()
    var reversedStr = ""
    // A separator follows every third reversed digit. Example: "1234567" reversed is "7654321",
    // which becomes "765,432,1" and then reverses back to "1,234,567".
    for(i in strArray.indices) {
        if ((i + 1) % 3 == 0) {
            reversedStr += strArray[i]+thousandSeparator
        } else {
            reversedStr += strArray[i]
        }
    }

    reversedStr= StringBuilder(reversedStr).reverse().toString()

    // When the digit count is a multiple of three, a separator ends up first: "123456" gives
    // ",123,456". This drops one leading character.
    if(thousandSeparator.isNotEmpty() && reversedStr.startsWith(thousandSeparator, false)){
        reversedStr=reversedStr.substring(1,reversedStr.length)
    }

    if(decimals!=0){
        reversedStr=reversedStr+decimalSeparator+temp[1]
    }

    // Any currency-position value other than the four listed returns the number with no symbol.
    when (currencysymbolPosition) {
        "left_space" -> reversedStr=currency+" "+reversedStr
        "right_space" -> reversedStr=reversedStr+" "+currency
        "left" -> reversedStr="$currency$reversedStr"
        "right" -> reversedStr="$reversedStr$currency"
    }

    return reversedStr
}

fun parsePrice(priceText: String, settingsData: SettingsData,currencySymbol:String): Double {

    var price = priceText

    val filterThousandData = settingsData.filter { item -> item.id == "woocommerce_price_thousand_sep" }
    val thousandSeparator = Html.fromHtml(filterThousandData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString()

    val filterDecimalData = settingsData.filter { item -> item.id == "woocommerce_price_decimal_sep"}
    val decimalSeparator=Html.fromHtml(filterDecimalData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString();

    price=price.replace(thousandSeparator,"");
    price=price.replace(decimalSeparator,".");
    price=price.replace(currencySymbol,"");

    return price.toDouble()
}
