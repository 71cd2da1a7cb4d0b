/*
 * Holds one metadata entry: raw key and value plus their display forms.
 */
package app.vallerel.android.network.models.order

data class MetaData(

    var id: String = "",
    var key: String = "",
    var value: String = "",
    var display_key: String = "",
    var display_value: String = ""
)
