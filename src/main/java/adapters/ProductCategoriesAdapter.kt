/*
 * RecyclerView adapter that shows product categories as tiles styled by a shared Style object.
 * product_categories_type selects the tile kind: type 1 loads an image and may show the name in
 * tvCategory2, while type 2 hides the image and shows the name in tvCategory1. Both labels always
 * receive the decoded name. Non-image tiles shown in one to four columns also get a solid
 * background, every tile gets a corner radius from the shape setting, and taps go to
 * onProductSelected through ProductClickListener. onCreateViewHolder always builds the same holder
 * type, which is what makes the cast in onBindViewHolder hold.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ProductCategoryItemBinding
import utils.ViewUtils
import extensions.isEnabled
import extensions.hasItems
import android.view.LayoutInflater
import app.config.AppConfigHolder
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Style
import app.vallerel.android.network.models.asyncDashboard.Value

class ProductCategoriesAdapter(private val context: Context, private val products: ArrayList<Value>,val style: Style,val onProductSelected: (String, String) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as ProductCategoryViewHolder
        val product = products[position]
        // Starts empty and serves as the fallback text when product.name is null.
        var categoryName = ""
        val binding = categoryHolder.binding

        // Type 1 is an image tile, type 2 a text-only tile
        if (style.product_categories_type == 1){
            // A missing image is passed as an empty source string rather than being skipped.
            ViewUtils.loadImage(binding.ivProduct,product.image?.src?:"")
            // Image tiles get no border stroke on the card.
            binding.cvImage.strokeWidth = 0

            // In image tiles tvCategory1 is always hidden, so tvCategory2 is the only label that
            // can appear, and only when show_product_category_name is enabled.
            if (isEnabled(style.show_product_category_name)){
                ViewUtils.hide(binding.tvCategory1)
                ViewUtils.show(binding.tvCategory2)
            }else{
                ViewUtils.hide(binding.tvCategory1)
                ViewUtils.hide(binding.tvCategory2)
            }

            // Both labels get the same colour. The plain string path always sets one, using
            // "#000000" when the string is null or empty. The object path sets a colour only when
            // colors has items and uses the first entry, with black when its hex is null.
            if (style.categories_text_font_color_object?.app_data == null){
                binding.tvCategory1.setTextColor(Color.parseColor(if (!style.categories_text_font_color.isNullOrEmpty()) style.categories_text_font_color else "#000000"))
                binding.tvCategory2.setTextColor(Color.parseColor(if (!style.categories_text_font_color.isNullOrEmpty()) style.categories_text_font_color else "#000000"))
            }else{
                if (hasItems(style.categories_text_font_color_object?.app_data?.colors)) {
                    binding.tvCategory1.setTextColor(
                        Color.parseColor(
                            style.categories_text_font_color_object?.app_data?.colors!![0].hex ?: "#000000"
                        )
                    )
                    binding.tvCategory2.setTextColor(
                        Color.parseColor(
                            style.categories_text_font_color_object?.app_data?.colors!![0].hex ?: "#000000"
                        )
                    )
                }
            }

        }else if (style.product_categories_type == 2){
            // Text-only tiles invert the visibility of the image variant: the image and
            // tvCategory2 are gone and tvCategory1 carries the name.
            binding.ivProduct.visibility = View.GONE
            binding.tvCategory1.visibility = View.VISIBLE
            binding.tvCategory2.visibility = View.GONE


            // This uses the same precedence as the image branch, but reads the solid-tile colour
            // settings.
            if (style.categories_solid_text_color_object?.app_data == null){
                binding.tvCategory1.setTextColor(Color.parseColor(if (!style.categories_solid_text_color.isNullOrEmpty()) style.categories_solid_text_color else "#000000"))
                binding.tvCategory2.setTextColor(Color.parseColor(if (!style.categories_solid_text_color.isNullOrEmpty()) style.categories_solid_text_color else "#000000"))
            }else{
                if (!style.categories_solid_text_color_object?.app_data?.colors.isNullOrEmpty()) {
                    binding.tvCategory1.setTextColor(
                        Color.parseColor(
                            style.categories_solid_text_color_object?.app_data?.colors!![0].hex ?: "#000000"
                        )
                    )
                    binding.tvCategory2.setTextColor(
                        Color.parseColor(
                            style.categories_solid_text_color_object?.app_data?.colors!![0].hex ?: "#000000"
                        )
                    )
                }
            }

        }

        // Markup in the name is stripped to plain text. A null name falls back to the empty
        // categoryName. Both labels end up with identical text whichever one is visible.
        binding.tvCategory1.text = Html.fromHtml(product.name?:categoryName, Html.FROM_HTML_MODE_LEGACY).toString()
        categoryName = Html.fromHtml(product.name?:categoryName, Html.FROM_HTML_MODE_LEGACY).toString()
        binding.tvCategory2.text = categoryName

        // Non-image tiles in 1 to 4 columns get a background colour
        if (style.product_categories_type != 1 && (style.product_categories_columns == 1 || style.product_categories_columns == 2 || style.product_categories_columns == 3|| style.product_categories_columns == 4)) {
            if (style.categories_solid_bg_color_object?.app_data == null) {
                if (!style.categories_solid_bg_color.isNullOrEmpty()) {
                    // A plain colour string fills the card itself, whereas the colour object is
                    // applied to acvCategoryBg through AppConfigHolder.toColorSpec.
                    binding.cvImage.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                style.categories_solid_bg_color
                            )
                        )
                    )
                }
            } else {
                if (!style.categories_solid_bg_color_object?.app_data?.colors.isNullOrEmpty()) {
                    binding.acvCategoryBg.applyBackground(
                        AppConfigHolder.toColorSpec(style.categories_solid_bg_color_object?.app_data!!)
                    )
                }
            }
        }

        // The dp value is scaled by display density, so "round_corner" at density 3.0 gives a 30px
        // radius. An unrecognised shape leaves the radius unchanged.
        when (style.product_categories_shape) {
            "round_corner" -> {
                binding.cvImage.radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f,
                    context.resources?.displayMetrics
                )
            }

            "sharp_corner" -> {
                binding.cvImage.radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0f,
                    context.resources?.displayMetrics
                )
            }

            "circular_corner" -> {
                binding.cvImage.radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100f,
                    context.resources?.displayMetrics
                )
            }
        }

        // The listener is rebuilt on each bind so that it captures the product now at this
        // position.
        binding.clMain.setOnClickListener(ProductClickListener(onProductSelected,product))
    }

    /**
     * viewType is ignored and every tile inflates the same product category layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            var binding = ProductCategoryItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_item_product_categories,
                    parent, false
                )
            )

        return ProductCategoryViewHolder(binding)
    }

    class ProductCategoryViewHolder(val binding: ProductCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
