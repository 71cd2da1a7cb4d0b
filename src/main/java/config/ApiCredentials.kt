package config

/** The chosen store app's credentials (client id/secret), the builder-portal session and the build environment. */
object ApiCredentials {
    /**
     * Both are empty until a store app's credentials are set. Nothing here checks that they have
     * been.
     */
    @JvmField
    var clientId: String = ""

    @JvmField
    var clientSecret: String = ""

    /** The builder portal's access token (set by its login, cleared on logout). */
    @JvmField
    var accessToken: String = ""

    /** dev, test, stage or prod: which init host the app starts from. */
    @JvmField
    var environment: String = "prod"

    /** The builder portal's web address (sign-in page). */
    @JvmStatic
    val baseUrl: String get() = ApiConfig.localBase?.let { "$it/" } ?: "https://admin.builder.example/"
}
