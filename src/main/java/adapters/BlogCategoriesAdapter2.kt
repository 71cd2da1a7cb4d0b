/*
 * RecyclerView adapter that shows blog categories as tiles, styling each one from a single shared
 * Style object and reporting taps through onBlogSelected. onCreateViewHolder inflates one fixed
 * item layout. onBindViewHolder then writes the decoded name, a text colour, a background and a
 * corner radius onto that holder, and attaches a click listener that carries the bound category.
 * For both colours, a populated colour object takes precedence over the plain colour string.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.BlogCategoryItemBinding
import android.view.LayoutInflater
import app.config.AppConfigHolder
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Style
import app.vallerel.android.network.models.asyncDashboard.Value

class BlogCategoriesAdapter2(private val context: Context, private val blogs: ArrayList<Value>,val style: Style,val onBlogSelected: (String, String) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return blogs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail here because onCreateViewHolder only ever creates
        // BlogCategoryViewHolder.
        val categoryHolder = holder as BlogCategoryViewHolder
        val category = blogs[position]
        val binding = categoryHolder.binding

        // Html.fromHtml followed by toString turns markup and entities in the name into plain
        // text, so "A &amp; B" is shown as "A & B". A null name gives an empty label.
        binding.tvCategory.text = Html.fromHtml(category.name?:"", Html.FROM_HTML_MODE_LEGACY).toString()

        // When the colour object has app_data, only the first entry of its colors list is used,
        // and a null hex falls back to "#000000". Otherwise the plain string is used if it is
        // non-empty. If neither applies, no text colour is set. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (style.blog_categories_text_color_object?.app_data == null){
            if (!style.blog_categories_text_color.isNullOrEmpty()){
                binding.tvCategory.setTextColor(Color.parseColor(style.blog_categories_text_color))
            }
        }else{
            if (!style.blog_categories_text_color_object?.app_data?.colors.isNullOrEmpty()){
                binding.tvCategory.setTextColor(Color.parseColor(style.blog_categories_text_color_object?.app_data?.colors!![0].hex ?: "#000000"))
            }
        }

        // The two sources paint different views: the plain string fills the card cvImage, while
        // the colour object goes through AppConfigHolder.toColorSpec to acvCategoryBg.
        if (style.blog_categories_bg_color_object?.app_data == null){
            if (!style.blog_categories_bg_color.isNullOrEmpty()){
                binding.cvImage.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(style.blog_categories_bg_color)))
            }
        }else{
            if (!style.blog_categories_bg_color_object?.app_data?.colors.isNullOrEmpty()){
                binding.acvCategoryBg.applyBackground(AppConfigHolder.toColorSpec(style.blog_categories_bg_color_object?.app_data!!))
            }
        }

        // The radius is converted from dp to pixels for the current display, so 10dp at density
        // 2.0 becomes 20px. Any shape value other than these three leaves the radius unchanged.
        when (style.blog_categories_shape) {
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

        // A new listener is created on every bind, so the click always carries the category
        // currently at this position.
        binding.clMain.setOnClickListener(DashboardClickListener(0, onBlogSelected, category))
    }

    /**
     * viewType is ignored, because every row uses the single-column item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            var binding = BlogCategoryItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_item_blog_categories_columns_1,
                    parent, false
                )
            )

        return BlogCategoryViewHolder(binding)
    }

    class BlogCategoryViewHolder(val binding: BlogCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
