/*
 * Pairs a mutable Int selection with an ArrayList of asyncDashboard Image items; equality is by
 * identity.
 */
package app.vallerel.android.network.models.productDetail

import java.util.ArrayList

class ProductDetailsImageModel(
    var selectedImage: Int,
    var imagesList: ArrayList<app.vallerel.android.network.models.asyncDashboard.Image>
) {

}
