package app.rating

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Html
import android.view.View
import androidx.lifecycle.t_2
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.asyncDashboard.Value
import app.vallerel.android.network.models.customerLanguage.CustomerLanguageModel
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.settings.SettingsData
import app.vallerel.android.network.models.settings.SettingsDataItem
import config.ApiCredentials
import c0.ViewUtils
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

val primaryMap = HashMap<Any, Any>()
val secondaryMap = HashMap<Any, Any>()

var clientId:String = ""
var clientSecret:String = ""
var consentData:String = ""
var mergeAppName:String = ""
var isInitialized:Boolean = false
var isEnabled:Boolean = true

val pendingMessages = t_2<String>()

fun hasNonEmpty(vararg values: String): Boolean {
    for (i in values) {
        if (i.isNotEmpty())
            return true
    }
    return false
}

fun saveCredentials(context: Context, clientId: String, clientSecret: String, mergeAppName: String) {
    ApiCredentials.clientId = clientId
    ApiCredentials.clientSecret = clientSecret
    androidx.databinding.a_2.o0(context,"client_id",clientId)
    androidx.databinding.a_2.o0(context,"client_secret",clientSecret)
    androidx.databinding.a_2.l0(context,"consentData")
    androidx.databinding.a_2.l0(context,"multiSite")
    androidx.databinding.a_2.l0(context,"MergeAppName")
    androidx.databinding.a_2.o0(context,"MergeAppName",mergeAppName)
}

fun getCustomerLanguages(): ArrayList<CustomerLanguageModel> {

    var customerLanguages = ArrayList<CustomerLanguageModel>()

    customerLanguages.add(CustomerLanguageModel(name = "Arabic",lang_locale = "ar-ar",lang = "ar",native = "عربي"))
    customerLanguages.add(CustomerLanguageModel(name = "Afrikaans",lang_locale = "af-af",lang = "af",native = "Afrikaans"))
    customerLanguages.add(CustomerLanguageModel(name = "Amharic",lang_locale = "am-am",lang = "am",native = "አማርኛ"))
    customerLanguages.add(CustomerLanguageModel(name = "Bulgarian",lang_locale = "bg-bg",lang = "bg_BG",native = "Български"))
    customerLanguages.add(CustomerLanguageModel(name = "Czech",lang_locale = "cs-cs",lang = "cs_CZ",native = "Čeština"))
    customerLanguages.add(CustomerLanguageModel(name = "Finnish",lang_locale = "fi-fi",lang = "fi",native = "Suomi"))
    customerLanguages.add(CustomerLanguageModel(name = "Croatian",lang_locale = "hr-hr",lang = "hr",native = "Hrvatski"))
    customerLanguages.add(CustomerLanguageModel(name = "Indonesian",lang_locale = "in-in",lang = "id_ID",native = "Bahasa Indonesia"))
    customerLanguages.add(CustomerLanguageModel(name = "Malay",lang_locale = "ms-ms",lang = "ms_MY",native = "Bahasa Melayu"))
    customerLanguages.add(CustomerLanguageModel(name = "Swahili",lang_locale = "sw-sw",lang = "sw",native = "Kiswahili"))
    customerLanguages.add(CustomerLanguageModel(name = "Zulu",lang_locale = "zu-zu",lang = "zul",native = "isiZulu"))
    customerLanguages.add(CustomerLanguageModel(name = "Catalan",lang_locale = "ca-ca",lang = "ca",native = "Català"))
    customerLanguages.add(CustomerLanguageModel(name = "Catalan (Balear)",lang_locale = "ca-bal",lang = "bal",native = "Català (Balear)"))
    customerLanguages.add(CustomerLanguageModel(name = "Chinese (China)",lang_locale = "zh-cn",lang = "zh_CN",native = "简体中文"))
    customerLanguages.add(CustomerLanguageModel(name = "Chinese (Hong Kong)",lang_locale = "ab-bc",lang = "zh_HK",native = "香港中文版"))
    customerLanguages.add(CustomerLanguageModel(name = "Chinese (Taiwan)",lang_locale = "ab",lang = "zh_TW",native = "繁體中文"))
    customerLanguages.add(CustomerLanguageModel(name = "Dutch",lang_locale = "nl-nl",lang = "nl_NL",native = "Nederlands"))
    customerLanguages.add(CustomerLanguageModel(name = "Dutch (Belgium)",lang_locale = "nl-be",lang = "nl_BE",native = "Nederlands (België)"))
    customerLanguages.add(CustomerLanguageModel(name = "Danish",lang_locale = "da-dk",lang = "da_DK",native = "Dansk"))
    customerLanguages.add(CustomerLanguageModel(name = "English (Australia)",lang_locale = "en-au",lang = "en_AU",native = "English (Australia)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (Canada)",lang_locale = "en-ca",lang = "en_CA",native = "English (Canada)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (New Zealand)",lang_locale = "en-nz",lang = "en_NZ",native = "English (New Zealand)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (South Africa)",lang_locale = "en-sa",lang = "en_ZA",native = "English (South Africa)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (UK)",lang_locale = "en-gb",lang = "en_GB",native = "English (UK)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (United States)",lang_locale = "en-us",lang = "en",native = "English (United States)"))
    customerLanguages.add(CustomerLanguageModel(name = "French (Belgium)",lang_locale = "fr-be",lang = "fr_BE",native = "Français de Belgique"))
    customerLanguages.add(CustomerLanguageModel(name = "French (Canada)",lang_locale = "fr-ca",lang = "fr_CA",native = "Français du Canada"))
    customerLanguages.add(CustomerLanguageModel(name = "French (France)",lang_locale = "fr-fr",lang = "fr_FR",native = "Français"))
    customerLanguages.add(CustomerLanguageModel(name = "German",lang_locale = "de-de",lang = "de_DE",native = "Deutsch"))
    customerLanguages.add(CustomerLanguageModel(name = "German (Switzerland)",lang_locale = "de-ch",lang = "de_CH",native = "Deutsch (Schweiz)"))
    customerLanguages.add(CustomerLanguageModel(name = "Hebrew",lang_locale = "iw-il",lang = "he_IL",native = "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea"))
    customerLanguages.add(CustomerLanguageModel(name = "Hindi",lang_locale = "hi-in",lang = "hi_IN",native = "हिन्दी"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Argentina)",lang_locale = "es-ar",lang = "es_AR",native = "Español de Argentina"))
    customerLanguages.add(CustomerLanguageModel(name = "Italian",lang_locale = "it-it",lang = "it_it",native = "Italiano"))
    customerLanguages.add(CustomerLanguageModel(name = "Japanese",lang_locale = "ja",lang = "ja",native = "日本語"))
    customerLanguages.add(CustomerLanguageModel(name = "Korean",lang_locale = "ko-kr",lang = "ko_KR",native = "한국어"))
    customerLanguages.add(CustomerLanguageModel(name = "Norwegian",lang_locale = "no-no",lang = "no",native = "Norway"))
    customerLanguages.add(CustomerLanguageModel(name = "Polish",lang_locale = "pl-jp",lang = "pl_pl",native = "Polskie"))
    customerLanguages.add(CustomerLanguageModel(name = "Persian",lang_locale = "fa-ir",lang = "fa_IR",native = "فارسی"))
    customerLanguages.add(CustomerLanguageModel(name = "Persian (Afghanistan)",lang_locale = "fa-af",lang = "fa_AF",native = "فارسی (افغانستان)"))
    customerLanguages.add(CustomerLanguageModel(name = "Portuguese (Brazil)",lang_locale = "pt-br",lang = "pt_BR",native = "Português do Brasil"))
    customerLanguages.add(CustomerLanguageModel(name = "Portuguese (Portugal)",lang_locale = "pt-pt",lang = "pt_PT",native = "Português"))
    customerLanguages.add(CustomerLanguageModel(name = "Russian",lang_locale = "ru-ru",lang = "ru_RU",native = "Русский"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Chile)",lang_locale = "es-cl",lang = "es_CL",native = "Español de Chile"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Colombia)",lang_locale = "es-co",lang = "es_CO",native = "Español de Colombia"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Costa Rica)",lang_locale = "es-cr",lang = "es_CR",native = "Español de Costa Rica"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Guatemala)",lang_locale = "es-gt",lang = "es_GT",native = "Español de Guatemala"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Mexico)",lang_locale = "es-mx",lang = "es_MX",native = "Español de México"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Peru)",lang_locale = "es-pe",lang = "es_PE",native = "Español de Perú"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Puerto Rico)",lang_locale = "es-pr",lang = "es_PR",native = "Español de Puerto Rico"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Spain)",lang_locale = "es",lang = "es_ES",native = "Español"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Uruguay)",lang_locale = "es-uy",lang = "es_UY",native = "Español de Uruguay"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Venezuela)",lang_locale = "es-ve",lang = "es_VE",native = "Español de Venezuela"))
    customerLanguages.add(CustomerLanguageModel(name = "Swedish",lang_locale = "sv-se",lang = "sv_SE",native = "Svenska"))
    customerLanguages.add(CustomerLanguageModel(name = "Swiss German",lang_locale = "gsw",lang = "gsw",native = "Schwyzerdütsch"))
    customerLanguages.add(CustomerLanguageModel(name = "Thai",lang_locale = "th-th",lang = "th",native = "ไทย"))
    customerLanguages.add(CustomerLanguageModel(name = "Turkish",lang_locale = "tr-tr",lang = "tr_TR",native = "Türkçe"))
    customerLanguages.add(CustomerLanguageModel(name = "Vietnamese",lang_locale = "vi-vi",lang = "vi",native = "Tiếng Việt"))

    return customerLanguages
}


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

fun getDiscountBadge(item:Value,defaultData: DefaultData):Triple<String,String,String>{
    var badgeVisibility = ""
    var discountBadgeBg = ""
    var discountBadgeText = ""

    if (item.on_sale!!) {
        if (defaultData.theme?.app_settings?.product_settings?.enable_discount_badge!! == 1) {
            badgeVisibility = item.ams_product_discount_percentage.toInt().toString()
            if (defaultData.theme?.app_settings?.product_settings?.discount_badge_bg_colour_object != null) {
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

    if (
        ((price == null || price.isEmpty()) && (sale_price == null || sale_price.isEmpty()))
        &&
        (regular_price == null || regular_price.isEmpty())
    ) {
        amsPriceToDisplay = "";
    }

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
                val difference: Double =
                    ViewUtils.parsePriceValue(regular_price).div(ViewUtils.parsePriceValue(sale_price))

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

    val currencySymbol = Html.fromHtml(ApiData.instance!!.getDefaultData(context).currency_symbol ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

    val dbl_price = if(price.isNotEmpty()) price.replace(currencySymbol, "").replace("-", "").replace("+", "").replace(",", ".").trim().toDouble() else 0.0

    if (ApiData.instance == null)
        ApiData.instance = ApiData()

    val defaultData = ApiData.instance!!.getDefaultData(context)

    if (ApiData.instance == null)
        ApiData.instance = ApiData()

    val settingsData = ApiData.instance!!.getSettingsData(context)

    val filterdata = settingsData?.filter { item -> item.id == "woocommerce_price_num_decimals" }
    val filterThousandData = settingsData?.filter { item -> item.id == "woocommerce_price_thousand_sep"}
    val htmlasString1 = Html.fromHtml(filterThousandData!![0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
    val filterDecimalData = settingsData.filter { item -> item.id == "woocommerce_price_decimal_sep"}
    val htmlasString = Html.fromHtml(filterDecimalData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString();

    if (filterdata != null && filterdata.isNotEmpty()) {
        when (filterdata[0].value.toString()) {
            "0" -> return Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString() + dbl_price.toString().replace(".", htmlasString)
            "1" -> return ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(1, dbl_price.toString(), htmlasString).replace(".", htmlasString)
            "2" -> return ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(2, dbl_price.toString(), htmlasString).replace(".", htmlasString)
            else -> return if(filterdata[0].value.toString().toIntOrNull() == null)
                ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(2, dbl_price.toString(), htmlasString).replace(".", htmlasString)
            else ViewUtils.currencySymbolText(defaultData.currency_symbol) + ViewUtils.formatDecimalPlaces(filterdata[0].value.toString().toInt(), dbl_price.toString(), htmlasString).replace(".", htmlasString)
        }
    }
    return price
}

fun getStockStatus(
    context: Context,
    details: Value,
    woocommerceStockStatus: String
): Pair<String?, Boolean> {
    var stockTextLabel: String? = null
    var isInStock = false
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
        if (details.stock_status == "outofstock") {
            isInStock = false
            stockTextLabel = context.getString(R.string.out_of_stock)
        } else {
            isInStock = false
            stockTextLabel = ""
        }
    }

    return Pair(stockTextLabel, isInStock)
}

fun anyVisible(vararg views: View): Boolean {
    for (i in views) {
        if (i.visibility == View.VISIBLE) {
            return true
        }
    }
    return false
}

fun isNetworkAvailable(ctx: Context): Boolean {
    var connected = false
    var connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if(connectivityManager!=null){
        val nwInfo = connectivityManager.activeNetwork
        val actNw = connectivityManager.getNetworkCapabilities(nwInfo)

        if (actNw != null) {
            connected = when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    println("******************************NETWORK CELLULAR*************************************")
                    true
                }
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    println("******************************NETWORK WIFI*************************************")
                    true
                }
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    println("******************************NETWORK ETHERNET*************************************")
                    true
                }
                else ->{
                    println("******************************NETWORK DISCONNECTED*************************************")
                    false
                }
            }
        }
        else{
            println("******************************NETWORK DISCONNECTED*************************************")
        }
    }
    else{
        println("******************************NETWORK DISCONNECTED*************************************")
    }

    return connected
}

fun openUrl(context: Context,url:String) {
    val customTabsIntent = r.d_2.b_2().a()

    val uri = Uri.parse(url)
    customTabsIntent.a.data = uri

    i3.a_2.a_3.b(context, customTabsIntent.a, null)
}


fun String.formatPriceWithSettings(settingsData: SettingsData,currency:String): String {

    val filterdata = settingsData.filter { item -> item.id == "woocommerce_price_num_decimals" }
    val decimals=filterdata[0].value.toString().toInt()

    val filterThousandData = settingsData.filter { item -> item.id == "woocommerce_price_thousand_sep" }
    val thousandSeparator=Html.fromHtml(filterThousandData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString()

    val filterDecimalData = settingsData.filter { item -> item.id == "woocommerce_price_decimal_sep"}
    val decimalSeparator=Html.fromHtml(filterDecimalData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString();

    val filterCurrencyPos = settingsData.filter { item -> item.id == "woocommerce_currency_pos"}
    val currencysymbolPosition=filterCurrencyPos[0].value.toString()

    var amountStr=this

    var decimalIndex=amountStr.indexOf(".")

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

    var temp = amountStr.split(decimalSeparator)

    var temp1= temp[0]

    // Insert the thousand separator every three digits, working from the right
    val reverseStr= StringBuilder(temp1).reverse().toString()

    val strArray = reverseStr.toCharArray()
    var reversedStr = ""
    for(i in strArray.indices) {
        if ((i + 1) % 3 == 0) {
            reversedStr += strArray[i]+thousandSeparator
        } else {
            reversedStr += strArray[i]
        }
    }

    reversedStr= StringBuilder(reversedStr).reverse().toString()

    if(thousandSeparator.isNotEmpty() && reversedStr.startsWith(thousandSeparator, false)){
        reversedStr=reversedStr.substring(1,reversedStr.length)
    }

    if(decimals!=0){
        reversedStr=reversedStr+decimalSeparator+temp[1]
    }

    when (currencysymbolPosition) {
        "left_space" -> reversedStr=currency+" "+reversedStr
        "right_space" -> reversedStr=reversedStr+" "+currency
        "left" -> reversedStr="$currency$reversedStr"
        "right" -> reversedStr="$reversedStr$currency"
    }

    return reversedStr
}

fun String.parsePrice(settingsData: SettingsData,currencySymbol:String): Double {

    var price = this

    val filterThousandData = settingsData.filter { item -> item.id == "woocommerce_price_thousand_sep" }
    val thousandSeparator = Html.fromHtml(filterThousandData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString()

    val filterDecimalData = settingsData.filter { item -> item.id == "woocommerce_price_decimal_sep"}
    val decimalSeparator=Html.fromHtml(filterDecimalData[0].value.toString(), Html.FROM_HTML_MODE_COMPACT).toString();

    price=price.replace(thousandSeparator,"");
    price=price.replace(decimalSeparator,".");
    price=price.replace(currencySymbol,"");

    return price.toDouble()
}
