package adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecentBlogItemBinding
import app.rating.formatDefaultDate
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Value
import coil.load

/** The dashboard's blog grid (blog_2x2): each post's image, title and date; a tap hands the post on. */
class PopularBlogsAdapter(
    private val blogs: List<Value>,
    private val onBlogSelected: (Value) -> Unit,
) : RecyclerView.Adapter<PopularBlogsAdapter.BlogHolder>() {

    class BlogHolder(val binding: RecentBlogItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogHolder {
        val binding = RecentBlogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Overrides the inflated layout's width so each item fills its grid cell.
         */
        binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return BlogHolder(binding)
    }

    override fun getItemCount(): Int = blogs.size

    override fun onBindViewHolder(holder: BlogHolder, position: Int) {
        val blog = blogs[position]
        with(holder.binding) {
            // A null or empty image URL loads the placeholder itself, so a recycled cell never
            // keeps another post's picture.
            if (!blog.featured_image_src.isNullOrEmpty()) {
                ivRecentBlog.load(blog.featured_image_src) { placeholder(R.drawable.img_placeholder) }
            } else {
                ivRecentBlog.load(R.drawable.img_placeholder)
            }
            // title.rendered is HTML; it is decoded to plain text.
            tvRecentBlogTitle.text = Html.fromHtml(blog.title.rendered, Html.FROM_HTML_MODE_LEGACY).toString()
            tvRecentBlogDate.text = formatDefaultDate(blog.date)
            // The click is set on the card, not on the root view.
            cvRecentBlog.setOnClickListener { onBlogSelected(blog) }
        }
    }
}
