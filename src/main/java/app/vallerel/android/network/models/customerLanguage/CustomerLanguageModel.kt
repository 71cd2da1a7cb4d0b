/*
 * Holds one language's names and codes, plus a mutable selection flag.
 */
package app.vallerel.android.network.models.customerLanguage

data class CustomerLanguageModel(
    val name: String,
    val title: String,
    val code: String,
    val systemCode: String,
    var isChecked: Boolean = false
)
