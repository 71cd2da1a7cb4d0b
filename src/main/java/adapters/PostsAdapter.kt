/*
 * Shows paged posts in either a grid or a list layout, and each item view holds both. isGridLayout
 * is fixed when the adapter is built, and every bind shows one layout, hides the other, and fills
 * only the visible one. PostDiffCallback matches items by id and rebinds them when they are no
 * longer equal. A tap on the visible layout hands the bound post to onPostSelected.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPostBinding
import app.rating.clientId
import app.rating.formatDefaultDate
import app.ui.theme.ImageLoader
import app.vallerel.android.R
import app.vallerel.android.network.models.postsData.PostsDataItem
import coil.load

class PostsAdapter(
    val context: Context,
    val isGridLayout: Boolean,
    val showDate: Boolean,
    val onPostSelected: (PostsDataItem?) -> Unit,
) : PagingDataAdapter<PostsDataItem, PostsAdapter.PostViewHolder>(PostDiffCallback) {

    class PostViewHolder(val binding: ItemPostBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * areItemsTheSame keys on id so that moved items are animated, and areContentsTheSame uses ==,
     * so PostsDataItem's equals decides when a rebind happens.
     */
    object PostDiffCallback : DiffUtil.ItemCallback<PostsDataItem>() {
        override fun areItemsTheSame(oldItem: PostsDataItem, newItem: PostsDataItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PostsDataItem, newItem: PostsDataItem) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_post, parent, false)
        val binding = ItemPostBinding.bind(view)
        return PostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // PagingDataAdapter returns null for placeholder positions, and such rows are left
        // unbound.
        val post = getItem(position)
        post?.let {
            with(holder.binding) {
                // Both visibilities are set on every bind, so exactly one of the two layouts is
                // ever shown.
                if (isGridLayout) {
                    rlGrid.visibility = View.VISIBLE
                    rlList.visibility = View.GONE
                    tvGridPostDescription.text = Html.fromHtml(post.title.rendered, Html.FROM_HTML_MODE_LEGACY).toString()

                    when {
                        // The featured image is tried first and source_url second; when neither
                        // exists, Coil gets a null request instead of keeping the view's previous
                        // image.
                        !post.featured_image_src.isNullOrEmpty() -> ImageLoader.loadImage(context, post.featured_image_src, ivGridPost, 0)
                        !post.source_url.isNullOrEmpty() -> ImageLoader.loadImage(context, post.source_url, ivGridPost, 0)
                        else -> ivGridPost.load(null as String?)
                    }
                    // If date formatting throws, the error is printed and tvGridDate keeps
                    // whatever text it already had.
                    try {
                        clientId
                        tvGridDate.text = formatDefaultDate(post.date)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    rlGrid.setOnClickListener {
                        onPostSelected.invoke(post)
                    }
                    // showDate only changes visibility, so the date text is still set even while
                    // it is hidden.
                    if (showDate) {
                        tvGridDate.visibility = View.VISIBLE
                    } else {
                        tvGridDate.visibility = View.GONE
                    }
                } else {
                    // This branch mirrors the grid branch, using the list views.
                    rlGrid.visibility = View.GONE
                    rlList.visibility = View.VISIBLE
                    tvListPostDescription.text = Html.fromHtml(post.title.rendered, Html.FROM_HTML_MODE_LEGACY).toString()

                    when {
                        !post.featured_image_src.isNullOrEmpty() -> ImageLoader.loadImage(context, post.featured_image_src, ivListPost, 0)
                        !post.source_url.isNullOrEmpty() -> ImageLoader.loadImage(context, post.source_url, ivListPost, 0)
                        else -> ivListPost.load(null as String?)
                    }
                    // If formatting fails here, tvListDate keeps its earlier text.
                    try {
                        clientId
                        tvListDate.text = formatDefaultDate(post.date)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    rlList.setOnClickListener {
                        onPostSelected.invoke(post)
                    }
                    // The date is hidden rather than left empty when showDate is false.
                    if (showDate) {
                        tvListDate.visibility = View.VISIBLE
                    } else {
                        tvListDate.visibility = View.GONE
                    }
                }
            }
        }
    }
}
