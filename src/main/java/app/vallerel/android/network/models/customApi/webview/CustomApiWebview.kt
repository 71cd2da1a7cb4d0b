package app.vallerel.android.network.models.customApi.webview

/** A custom post opened as a web page. */
data class CustomApiWebview(
    val _links: Links? = null,
    val id: Int = 0,
    val link: String = "",
    val slug: String? = null,
    val title: Title? = null,
    val type: String? = null
)
