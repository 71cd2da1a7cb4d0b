/*
 * Shows recent blog posts as cards through view binding. Each bind styles the card from the shared
 * Style, loads the featured image or a placeholder, sets the plain-text title and formatted date,
 * and wires a click that passes the post to onBlogSelected.
 */
package adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Style
import app.vallerel.android.network.models.asyncDashboard.Value
import app.binding.RecentBlogItemBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import app.config.AppConfigHolder
import app.rating.formatDefaultDate

class RecentBlogsAdapter(
    val blogs: List<Value>,
    val style: Style,
    val onBlogSelected: (Value) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BlogViewHolder(val binding: RecentBlogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultCount = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecentBlogItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BlogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val blog = blogs[position]
        holder.itemBinding().setBlogData(style, blog, onBlogSelected)
    }

    override fun getItemCount(): Int {
        return blogs.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates BlogViewHolder.
     */
    private fun RecyclerView.ViewHolder.itemBinding(): RecentBlogItemBinding {
        return (this as BlogViewHolder).binding
    }

    private fun RecentBlogItemBinding.setBlogData(
        style: Style,
        blog: Value,
        onBlogSelected: (Value) -> Unit
    ) {

        // A colour object takes precedence and is applied to compView. Otherwise a non-empty hex
        // string such as "#FF0000" tints the card. If neither is set, the card keeps the colour it
        // already has.
        if (style.section_button_color_object != null) {
            compView.applyBackground(
                    AppConfigHolder.toColorSpec(
                            style.section_button_color_object!!.app_data
                    )
            )

        } else {
            if (!style.section_button_color.isNullOrEmpty()) {
                cvRecentBlog.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(style.section_button_color)))
            }
        }
        // Only remote images get 10-pixel rounded corners; the placeholder drawable is loaded
        // without any transformation.
        if (!blog.featured_image_src.isNullOrEmpty()) {
            ivRecentBlog.load(blog.featured_image_src) {
                placeholder(R.drawable.img_placeholder)
                transformations(RoundedCornersTransformation(10f, 10f, 10f, 10f))
            }
        } else {
            ivRecentBlog.load(R.drawable.img_placeholder)
        }
        // Converting the parsed HTML back to a string removes markup and decodes entities, so
        // "Tips &amp; tricks" becomes "Tips & tricks". A null title shows as empty text.
        tvRecentBlogTitle.text = Html.fromHtml(blog.title.rendered ?: "", Html.FROM_HTML_MODE_LEGACY).toString()
        val defaultDate = formatDefaultDate(blog.date)
        tvRecentBlogDate.text = defaultDate

        // The click lambda captures this bind's blog, so a recycled card reports the post it
        // currently shows.
        cvRecentBlog.setOnClickListener {
            onBlogSelected(blog)
        }
    }
}
