/*
 * RecyclerView adapter for the product detail image gallery. Each bind starts a shimmer, sizes the
 * image through a ConstraintSet dimension ratio taken from DefaultData, and loads the image with
 * Coil. A ProductImageListener bound to the same holder stops the shimmer once the load succeeds
 * and may switch the image to center crop. Tapping an image reports its position together with the
 * whole list.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import app.binding.ShimmerBinding
import coil.load
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Image
import app.vallerel.android.network.models.defaultData.DefaultData

/**
 * imageList is public and mutable. getItemCount and every bind read it directly, so it is this
 * reference that later binds and clicks see.
 */
class ProductDetailPhotosAdapter(private val context: Context, var imageList: ArrayList<Image>, private val defaultData: DefaultData,val onImageClicked: (Int, ArrayList<Image>) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoHolder = holder as ProductPhotoViewHolder
        val image = imageList[position]
        val list = imageList
        val binding = photoHolder.binding

        // The shimmer is restarted on each bind because holders are recycled. Only
        // ProductImageListener.onSuccess stops it.
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()

        // Cloning copies the current constraints of contentLayout, so applyTo below changes only
        // the image ratio.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)

        // Use the configured image ratio, square when none is set
        var imageRatio = defaultData.theme?.app_settings?.product_settings?.image_ratio_on_detail_page
        if (imageRatio == null) {
            constraintSet.setDimensionRatio(binding.imageView.id, "1:1")
        }else{
            if (imageRatio.isNotEmpty()){
                constraintSet.setDimensionRatio(binding.imageView.id, imageRatio)
            }else{
                constraintSet.setDimensionRatio(binding.imageView.id, "1:1")
            }
        }

        constraintSet.applyTo(binding.contentLayout)
        // The scale type is reset on every bind because the listener may have switched this
        // recycled holder to CENTER_CROP for an earlier image.
        binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        // An empty or null source loads just the placeholder drawable, without
        // ProductImageListener.
        if (image.src.isNullOrEmpty()){
            binding.imageView.load(R.drawable.img_placeholder)
        }else{
             binding.imageView.load(image.src){
                placeholder(R.drawable.img_placeholder)
                listener(ProductImageListener(photoHolder,defaultData))
            }
        }

        // The lambda captures the position at bind time along with the same imageList reference.
        binding.imageView.setOnClickListener { onImageClicked(position, list) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            var binding = ShimmerBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_item_product_detail_photo,
                    parent, false
                )
            )

        return ProductPhotoViewHolder(binding)
    }

    class ProductPhotoViewHolder(val binding: ShimmerBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
