/*
 * Describes one ordered product line: identifiers, quantity, name, totals, price, optional
 * metadata and image.
 */
package app.vallerel.android.network.models.order

import java.util.ArrayList

/**
 * Every field has a default, so this builds with no arguments; meta_data and image start null.
 */
data class LineItem(

    var product_id: String = "",
    var variation_id: Int = 0,
    var quantity: Int = 0,
    var name: String = "",
    var total: String = "",
    var meta_data: ArrayList<MetaData>?=null,
    var price: String = "",
    var image: Images? = null,
    var parent_name: String = ""
)
