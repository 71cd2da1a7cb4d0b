/*
 * Holds one option name and whether the user has selected it.
 */
package app.vallerel.android.network.models.checkoutFields

data class MultipleOptionData(
    val name : String,
    var isSelected : Boolean
)
