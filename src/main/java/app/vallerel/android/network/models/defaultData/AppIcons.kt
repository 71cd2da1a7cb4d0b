/*
 * Groups five optional string values, one per platform or image variant, each defaulting to empty.
 */
package app.vallerel.android.network.models.defaultData

data class AppIcons(
    val Android: String? = "",
    val Crop: String? = "",
    val Display: String? = "",
    val Ios: String? = "",
    val Original: String? = ""
)
