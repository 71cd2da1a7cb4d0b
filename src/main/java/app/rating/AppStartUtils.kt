package app.rating

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.vallerel.android.network.models.customerLanguage.CustomerLanguageModel

// Moved from AppUtilsKt.kt (still left out) for the start flow; the languages' arguments named as CustomerLanguageModel
// names its fields (native -> title, lang -> code, lang_locale -> systemCode).

fun getCustomerLanguages(): ArrayList<CustomerLanguageModel> {

    // A new list on every call, so a caller may change it freely; the language view remembers one
    // per composition.
    var customerLanguages = ArrayList<CustomerLanguageModel>()

    // The order here is the order the language view lists them; it is not sorted. Names must stay
    // unique: the view ticks by name, so two equal names would be ticked together. systemCode is
    // what it hands on as the language code when one is picked; code is not passed there.
    customerLanguages.add(CustomerLanguageModel(name = "Arabic",systemCode = "ar-ar",code = "ar",title = "عربي"))
    customerLanguages.add(CustomerLanguageModel(name = "Afrikaans",systemCode = "af-af",code = "af",title = "Afrikaans"))
    customerLanguages.add(CustomerLanguageModel(name = "Amharic",systemCode = "am-am",code = "am",title = "አማርኛ"))
    customerLanguages.add(CustomerLanguageModel(name = "Bulgarian",systemCode = "bg-bg",code = "bg_BG",title = "Български"))
    customerLanguages.add(CustomerLanguageModel(name = "Czech",systemCode = "cs-cs",code = "cs_CZ",title = "Čeština"))
    customerLanguages.add(CustomerLanguageModel(name = "Finnish",systemCode = "fi-fi",code = "fi",title = "Suomi"))
    customerLanguages.add(CustomerLanguageModel(name = "Croatian",systemCode = "hr-hr",code = "hr",title = "Hrvatski"))
    customerLanguages.add(CustomerLanguageModel(name = "Indonesian",systemCode = "in-in",code = "id_ID",title = "Bahasa Indonesia"))
    customerLanguages.add(CustomerLanguageModel(name = "Malay",systemCode = "ms-ms",code = "ms_MY",title = "Bahasa Melayu"))
    customerLanguages.add(CustomerLanguageModel(name = "Swahili",systemCode = "sw-sw",code = "sw",title = "Kiswahili"))
    customerLanguages.add(CustomerLanguageModel(name = "Zulu",systemCode = "zu-zu",code = "zul",title = "isiZulu"))
    customerLanguages.add(CustomerLanguageModel(name = "Catalan",systemCode = "ca-ca",code = "ca",title = "Català"))
    customerLanguages.add(CustomerLanguageModel(name = "Catalan (Balear)",systemCode = "ca-bal",code = "bal",title = "Català (Balear)"))
    customerLanguages.add(CustomerLanguageModel(name = "Chinese (China)",systemCode = "zh-cn",code = "zh_CN",title = "简体中文"))
    customerLanguages.add(CustomerLanguageModel(name = "Chinese (Hong Kong)",systemCode = "zh-hk",code = "zh_HK",title = "香港中文版"))
    customerLanguages.add(CustomerLanguageModel(name = "Chinese (Taiwan)",systemCode = "zh-tw",code = "zh_TW",title = "繁體中文"))
    customerLanguages.add(CustomerLanguageModel(name = "Dutch",systemCode = "nl-nl",code = "nl_NL",title = "Nederlands"))
    customerLanguages.add(CustomerLanguageModel(name = "Dutch (Belgium)",systemCode = "nl-be",code = "nl_BE",title = "Nederlands (België)"))
    customerLanguages.add(CustomerLanguageModel(name = "Danish",systemCode = "da-dk",code = "da_DK",title = "Dansk"))
    customerLanguages.add(CustomerLanguageModel(name = "English (Australia)",systemCode = "en-au",code = "en_AU",title = "English (Australia)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (Canada)",systemCode = "en-ca",code = "en_CA",title = "English (Canada)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (New Zealand)",systemCode = "en-nz",code = "en_NZ",title = "English (New Zealand)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (South Africa)",systemCode = "en-sa",code = "en_ZA",title = "English (South Africa)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (UK)",systemCode = "en-gb",code = "en_GB",title = "English (UK)"))
    customerLanguages.add(CustomerLanguageModel(name = "English (United States)",systemCode = "en-us",code = "en",title = "English (United States)"))
    customerLanguages.add(CustomerLanguageModel(name = "French (Belgium)",systemCode = "fr-be",code = "fr_BE",title = "Français de Belgique"))
    customerLanguages.add(CustomerLanguageModel(name = "French (Canada)",systemCode = "fr-ca",code = "fr_CA",title = "Français du Canada"))
    customerLanguages.add(CustomerLanguageModel(name = "French (France)",systemCode = "fr-fr",code = "fr_FR",title = "Français"))
    customerLanguages.add(CustomerLanguageModel(name = "German",systemCode = "de-de",code = "de_DE",title = "Deutsch"))
    customerLanguages.add(CustomerLanguageModel(name = "German (Switzerland)",systemCode = "de-ch",code = "de_CH",title = "Deutsch (Schweiz)"))
    customerLanguages.add(CustomerLanguageModel(name = "Hebrew",systemCode = "iw-il",code = "he_IL",title = "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea"))
    customerLanguages.add(CustomerLanguageModel(name = "Hindi",systemCode = "hi-in",code = "hi_IN",title = "हिन्दी"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Argentina)",systemCode = "es-ar",code = "es_AR",title = "Español de Argentina"))
    customerLanguages.add(CustomerLanguageModel(name = "Italian",systemCode = "it-it",code = "it_it",title = "Italiano"))
    // Not every systemCode has the lang-region form ("ja", "es", "gsw"), so whatever reads them
    // must take both forms.
    customerLanguages.add(CustomerLanguageModel(name = "Japanese",systemCode = "ja",code = "ja",title = "日本語"))
    customerLanguages.add(CustomerLanguageModel(name = "Korean",systemCode = "ko-kr",code = "ko_KR",title = "한국어"))
    customerLanguages.add(CustomerLanguageModel(name = "Norwegian",systemCode = "no-no",code = "no",title = "Norway"))
    customerLanguages.add(CustomerLanguageModel(name = "Polish",systemCode = "pl-jp",code = "pl_pl",title = "Polskie"))
    customerLanguages.add(CustomerLanguageModel(name = "Persian",systemCode = "fa-ir",code = "fa_IR",title = "فارسی"))
    customerLanguages.add(CustomerLanguageModel(name = "Persian (Afghanistan)",systemCode = "fa-af",code = "fa_AF",title = "فارسی (افغانستان)"))
    customerLanguages.add(CustomerLanguageModel(name = "Portuguese (Brazil)",systemCode = "pt-br",code = "pt_BR",title = "Português do Brasil"))
    customerLanguages.add(CustomerLanguageModel(name = "Portuguese (Portugal)",systemCode = "pt-pt",code = "pt_PT",title = "Português"))
    customerLanguages.add(CustomerLanguageModel(name = "Russian",systemCode = "ru-ru",code = "ru_RU",title = "Русский"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Chile)",systemCode = "es-cl",code = "es_CL",title = "Español de Chile"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Colombia)",systemCode = "es-co",code = "es_CO",title = "Español de Colombia"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Costa Rica)",systemCode = "es-cr",code = "es_CR",title = "Español de Costa Rica"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Guatemala)",systemCode = "es-gt",code = "es_GT",title = "Español de Guatemala"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Mexico)",systemCode = "es-mx",code = "es_MX",title = "Español de México"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Peru)",systemCode = "es-pe",code = "es_PE",title = "Español de Perú"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Puerto Rico)",systemCode = "es-pr",code = "es_PR",title = "Español de Puerto Rico"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Spain)",systemCode = "es",code = "es_ES",title = "Español"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Uruguay)",systemCode = "es-uy",code = "es_UY",title = "Español de Uruguay"))
    customerLanguages.add(CustomerLanguageModel(name = "Spanish (Venezuela)",systemCode = "es-ve",code = "es_VE",title = "Español de Venezuela"))
    customerLanguages.add(CustomerLanguageModel(name = "Swedish",systemCode = "sv-se",code = "sv_SE",title = "Svenska"))
    customerLanguages.add(CustomerLanguageModel(name = "Swiss German",systemCode = "gsw",code = "gsw",title = "Schwyzerdütsch"))
    customerLanguages.add(CustomerLanguageModel(name = "Thai",systemCode = "th-th",code = "th",title = "ไทย"))
    customerLanguages.add(CustomerLanguageModel(name = "Turkish",systemCode = "tr-tr",code = "tr_TR",title = "Türkçe"))
    customerLanguages.add(CustomerLanguageModel(name = "Vietnamese",systemCode = "vi-vi",code = "vi",title = "Tiếng Việt"))

    return customerLanguages
}

/**
 * True only when the active network has a cellular, Wi-Fi or Ethernet transport; no service, no
 * active network or any other transport gives false.
 */
fun isNetworkAvailable(ctx: Context): Boolean {
    var connected = false
    var connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if(connectivityManager!=null){
        // activeNetwork needs API 23 and the ACCESS_NETWORK_STATE permission.
        val nwInfo = connectivityManager.activeNetwork
        // Null when there is no active network, which falls through to disconnected.
        val actNw = connectivityManager.getNetworkCapabilities(nwInfo)

        if (actNw != null) {
            // Checked in this order only for the log line; any one of the three counts as
            // connected.
            connected = when {
                // Having a transport is all that is checked: a Wi-Fi without internet access still
                // counts as connected here.
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    // println goes to System.out, which Android writes to logcat under the
                    // System.out tag.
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
            // connected stays false here, as it does when no service is found.
            println("******************************NETWORK DISCONNECTED*************************************")
        }
    }
    else{
        println("******************************NETWORK DISCONNECTED*************************************")
    }

    return connected
}
