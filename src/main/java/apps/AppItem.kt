package apps

/** One app of the builder-portal account, as the "My Apps" list shows it. */
class AppItem {
    /**
     * 0 until set; the list's diff tells apps apart by this id.
     */
    var id: Int = 0
    var title: String? = null
    var logo: String? = null
    /** "WooCommerce App", "WordPress App", … */
    var product: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var consentData: String? = null
}
