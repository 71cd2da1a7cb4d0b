/*
 * Holds one nullable flag_url string that defaults to empty when omitted.
 */
package app.vallerel.android.network.models.defaultData

data class CountriesFlagUrl(val flag_url: String? = "")
