/*
 * Holds one background string, which defaults to empty when not supplied.
 */
package app.vallerel.android.network.models.defaultData

data class Consent(
    val background: String = ""
)
