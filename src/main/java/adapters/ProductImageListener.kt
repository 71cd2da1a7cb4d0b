/*
 * Coil ImageRequest.Listener tied to one photo holder: when a load succeeds, it stops and hides
 * that holder's shimmer. It switches the image to CENTER_CROP only when the theme's center-crop
 * setting converts to 1.
 */
package adapters

import android.view.View
import android.widget.ImageView

import app.vallerel.android.network.models.defaultData.DefaultData

import coil.request.ImageRequest
import coil.request.SuccessResult

internal class ProductImageListener(
    private val holder: ProductDetailPhotosAdapter.ProductPhotoViewHolder, val defaultData: DefaultData
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        holder.binding.shimmerLayout.stopShimmer()
        holder.binding.shimmerLayout.visibility = View.GONE

        if (defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_detail_page?.toInt() == 1){
            holder.binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

}
