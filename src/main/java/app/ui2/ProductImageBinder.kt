/*
 * Loads an Image's src into the iv_product view of an item, as a function object taking position,
 * image, list and view.
 */
package app.ui2

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Image

object ProductImageBinder : (Int, Image, List<Image>, View) -> Unit {


    override fun invoke(index: Int, data: Image, items: List<Image>, view: View) {

        val iv_product = view.findViewById<ImageView>(
            R.id.iv_product
        )
        val imageUrl = data.src


        val loader = Coil.imageLoader(iv_product.context)
        val builder = ImageRequest.Builder(iv_product.context)
        builder.data(imageUrl)
        builder.target(iv_product)
        builder.listener(ImageSizeListener(iv_product))
        // Coil's shared loader runs the request asynchronously, with ImageSizeListener attached to
        // the same ImageView.
        loader.enqueue(builder.build())

    }


}
