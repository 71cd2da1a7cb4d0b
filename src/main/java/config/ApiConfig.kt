package config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The store API's base URLs and the v2 switch. The hard-coded hosts are the defaults; the system property
 * `vallerel.api.base` (or the environment variable VALLEREL_API_BASE), e.g. http://127.0.0.1:8080, points every store and
 * portal host at that server instead.
 * After the default data arrives the v1/v2 bases and the switch are taken from it.
 */
object ApiConfig {
    /** The base set by the setting, or null to use the hard-coded hosts. */
    @JvmStatic
    val localBase: String?
        get() = (System.getProperty("vallerel.api.base") ?: System.getenv("VALLEREL_API_BASE"))?.trimEnd('/')?.ifEmpty { null }

    /** The host that init and default data are read from before the default data names the real bases. */
    @JvmStatic
    val default_base_url: String get() = localBase ?: "https://wordpress.api.platform.example"

    /**
     * Falls back to the same local base as v1, so with the setting both versions hit one server.
     */
    @JvmStatic
    val default_v2_base_url: String get() = localBase ?: "https://v2.wordpress.api.platform.example"

    /** The builder portal's API (apps of the account, logout). */
    @JvmStatic
    val adminApiUrl: String get() = localBase?.let { "$it/api/" } ?: "https://admin.builder.example/api/"

    /**
     * Computed once, when ApiConfig is first loaded. Setting the property afterwards does not
     * change it.
     */
    @JvmField
    var v1BaseUrl: String = "$default_base_url/api/wc"

    @JvmField
    var v2BaseUrl: String = "$default_v2_base_url/api"

    /** true when the store answers the v2 routes (default data api_v2_status == 1). */
    @JvmField
    var useV2Routes: Boolean = false

    /** Cleared when the default data has arrived. */
    @JvmField
    var isLoading: Boolean = false

    /** [url] with its scheme, host and port replaced by [localBase] when that is set. */
    @JvmStatic
    fun redirect(url: HttpUrl): HttpUrl {
        // An unset or unparsable base returns url unchanged.
        val base = localBase?.toHttpUrlOrNull() ?: return url
        // Only scheme, host and port change, and path and query are kept. A base without a port
        // gets its scheme's default port.
        return url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
    }
}
