/*
 * Shows a list of blog categories as cards, with the name, colors and corner shape all taken from
 * one shared Style. Every bind reads the same Style, so all rows look alike and only the name and
 * click target change per row. For text and background colors, the color object's app_data wins
 * whenever it is present, and the plain hex string fields are used only when it is absent. A tap
 * passes the row's id and name to onBlogSelected.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBlogCategoriesBinding
import app.config.AppConfigHolder
import android.view.LayoutInflater
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Style
import app.vallerel.android.network.models.asyncDashboard.Value

/**
 * The list is read by position on each bind, so whoever changes blogs must notify the adapter.
 */
class BlogCategoriesAdapter(
    val context: Context,
    val blogs: MutableList<Value>,
    private val style: Style,
    val onBlogSelected: (String?, String?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    class BlogCategoryViewHolder(val binding: ItemBlogCategoriesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_blog_categories, parent, false)
        return BlogCategoryViewHolder(ItemBlogCategoriesBinding.bind(inflatedView))
    }

    override fun getItemCount(): Int {
        return blogs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val blog = blogs[position]
        with((holder as BlogCategoryViewHolder).binding) {
            // Html.fromHtml followed by toString drops all markup and keeps only plain text, and a
            // null name shows as empty text.
            tvCategory.text = Html.fromHtml(blog.name ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

            // The plain string is used only when the object or its app_data is null; otherwise the
            // first entry of colors sets the text color, falling back to black if its hex is null.
            if (style.blog_categories_text_color_object?.app_data == null) {
                if (!style.blog_categories_text_color.isNullOrEmpty()) {
                    tvCategory.setTextColor(Color.parseColor(style.blog_categories_text_color ?: ""))
                }
            } else {
                if (!style.blog_categories_text_color_object!!.app_data!!.colors.isNullOrEmpty()) {
                    tvCategory.setTextColor(
                        Color.parseColor(
                            style.blog_categories_text_color_object!!.app_data!!
                                .colors!!.get(0)!!.hex ?: "#000000",
                        ),
                    )
                }
            }

            // The plain-string path tints cvImage, while the object path paints acvCategoryBg from
            // a spec built from the whole app_data, not only its first color.
            if (style.blog_categories_bg_color_object?.app_data == null) {
                if (style.blog_categories_bg_color != "" && style.blog_categories_bg_color != null) {
                    cvImage.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(style.blog_categories_bg_color)))
                }
            } else {
                if (!style.blog_categories_bg_color_object!!.app_data!!.colors.isNullOrEmpty()) {
                    val colorSpec = AppConfigHolder.toColorSpec(style.blog_categories_bg_color_object!!.app_data!!)
                    acvCategoryBg.applyBackground(colorSpec)
                }
            }

            // Corner radius of the card follows the configured shape
            when (style.blog_categories_shape) {
                "circular_corner" -> {
                    cvImage.radius =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            100f,
                            context.resources?.displayMetrics,
                        )
                }

                "sharp_corner" -> {
                    cvImage.radius =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0f,
                            context.resources?.displayMetrics,
                        )
                }

                "round_corner" -> {
                    cvImage.radius =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            context.resources?.displayMetrics,
                        )
                }
            }

            container.setOnClickListener {
                // The id is turned into a String before being passed, along with the raw,
                // still-HTML name.
                onBlogSelected.invoke(blog.id.toString(), blog.name)
            }
        }
    }
}
