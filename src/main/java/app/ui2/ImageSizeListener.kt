package app.ui2

import android.widget.ImageView
import y6.f_2
import y6.o_2

class ImageSizeListener(private val imageView: ImageView) : f_2.b_2 {
    override fun a(request: f_2?, result: o_2) {
        imageView.minimumHeight = imageView.width
    }
}
