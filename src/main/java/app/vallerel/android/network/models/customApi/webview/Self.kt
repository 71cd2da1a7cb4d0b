/*
 * Wraps a single href string as one link entry.
 */
package app.vallerel.android.network.models.customApi.webview

data class Self(
    val href: String
)
