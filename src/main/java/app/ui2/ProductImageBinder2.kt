package app.ui2

import android.view.View
import android.widget.ImageView
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Image
import coil.load

/** A gallery thumbnail: the image, framed when it is the one shown; a tap hands its position to [onImageClick]. */
class ProductImageBinder2(private val onImageClick: (Int) -> Unit) : (Int, Image, List<Image>, View) -> Unit {
    override fun invoke(index: Int, data: Image, items: List<Image>, view: View) {
        val ivProduct = view.findViewById<ImageView>(R.id.iv_product)
        // Uses the thumbnail, or the full image when the thumbnail is null.
        ivProduct.load(data.thumbnail ?: data.src)
        // Set on every bind, so a recycled view never keeps a previous frame.
        view.setBackgroundColor(view.context.getColor(if (data.isSelected) R.color.black else R.color.white))
        // Hands over the position in items, not the image itself.
        view.setOnClickListener { onImageClick(index) }
    }
}
