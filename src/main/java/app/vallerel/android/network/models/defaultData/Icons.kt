/*
 * Four nullable icon strings by style; data-class equality compares all four.
 */
package app.vallerel.android.network.models.defaultData

data class Icons (

    val light: String? = "",

    val regular: String? = "",

    val bold: String? = "",

    val flaticon : String? = ""
)
