package adapters

import android.text.Html
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.network.models.asyncDashboard.Value
import coil.load

/** The pages of the dashboard's blog banner: each post's featured image under its title; a tap hands the post on. */
class BlogBannerAdapter(
    private val blogs: List<Value>,
    private val onBlogSelected: (Value) -> Unit,
) : RecyclerView.Adapter<BlogBannerAdapter.BannerHolder>() {

    class BannerHolder(val root: FrameLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(root)

    /**
     * Built in code and filling its parent. The title is added after the image, so the FrameLayout
     * draws it on top.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val root = FrameLayout(parent.context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val title = TextView(parent.context).apply { setPadding(24, 24, 24, 24) }
        root.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        return BannerHolder(root, image, title)
    }

    override fun getItemCount(): Int = blogs.size

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val blog = blogs[position]
        // title.rendered is HTML: fromHtml decodes tags and entities, and toString drops the
        // spans.
        holder.title.text = Html.fromHtml(blog.title.rendered, Html.FROM_HTML_MODE_LEGACY).toString()
        // Loading null replaces the recycled page's earlier image, so a post without an image
        // shows none.
        if (!blog.featured_image_src.isNullOrEmpty()) holder.image.load(blog.featured_image_src) else holder.image.load(null as String?)
        holder.root.setOnClickListener { onBlogSelected(blog) }
    }
}
