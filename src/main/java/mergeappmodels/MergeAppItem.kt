package mergeappmodels

// One store of a multi-site app: its credentials and what its row shows (the show* flags are 1 = shown).
class MergeAppItem {
    /**
     * Every field starts null until it is filled in.
     */
    var clientId: String? = null
    var clientSecret: String? = null
    var appName: String? = null
    var countryName: String? = null
    var siteUrl: String? = null
    var imageUrl: String? = null
    var showAppName: Int? = null
    var showAppIcon: Int? = null
    var showCountryName: Int? = null
    var showCountryFlag: Int? = null
    var showSiteUrl: Int? = null
}
