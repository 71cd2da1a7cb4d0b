/*
 * When a Coil request succeeds, sets the view's minimum height to its current width.
 */
package app.ui2

import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.SuccessResult

class ImageSizeListener(private val imageView: ImageView) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        imageView.minimumHeight = imageView.width
    }
}
