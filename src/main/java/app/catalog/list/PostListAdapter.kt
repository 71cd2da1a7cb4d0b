/*
 * Shows paged PostItem rows with classic XML views in a grid or list layout, using the same
 * itemImageAlt diff rules as the Compose adapter. onBindViewHolder sets an HTML-rendered title and
 * loads the image through ImageLoader, clearing it when there is no URL. It shows a star for
 * featured posts and, for enabled posts, a date reformatted from an ISO-style timestamp. Container
 * clicks go to a MultiActionClickListener built from this adapter and the bound post.
 */
package app.catalog.list

import adapters.MultiActionClickListener
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.util.Log
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.ImageLoader
import app.vallerel.android.R
import java.text.SimpleDateFormat
import java.util.Date

class PostListAdapter(
    private val context: Context,
    private val gridLayout: Boolean,
    val onItemClick: (PostItem) -> Unit
) : PagingDataAdapter<PostItem, RecyclerView.ViewHolder>(ClassicPostDiffCallback) {

    /**
     * Holds the views of a single post row.
     */
    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.postDescView)
        val date: TextView = view.findViewById(R.id.postDateView)
        val image: ImageView = view.findViewById(R.id.postImageView)
        val container: RelativeLayout = view.findViewById(R.id.grid_view_items)
        val star: ImageView = view.findViewById(R.id.img_post_star)
    }

    /**
     * Diff callback for post rows.
     */
    object ClassicPostDiffCallback : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            return oldItem.itemImageAlt == newItem.itemImageAlt
        }

        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (gridLayout) {
            PostViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.menu_post_grid,
                    parent,
                    false
                )
            )
        } else {
            PostViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.menu_post_list,
                    parent,
                    false
                )
            )
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PostViewHolder
        val post = getItem(position) as PostItem


        // A new listener is attached on every bind, so a recycled container always refers to the
        // post currently bound and not to the one it showed before.
        holder.container.setOnClickListener(MultiActionClickListener(3, this, post))

        // The description view receives the post's title. A null title clears the text, so a
        // recycled row never keeps the previous post's title.
        if (post.itemTitle != null) {
            holder.description.text =
                Html.fromHtml(post.itemTitle, Html.FROM_HTML_MODE_COMPACT)
        } else {
            holder.description.text = null
        }

        val imageUrl = post.imageUrl
        Log.i("Base Library", "ImageUrl ------ $imageUrl")
        // An empty or null URL clears the drawable instead of loading, which stops a recycled row
        // from showing the last post's image.
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(
                context,
                imageUrl,
                holder.image,
                0
            )
        } else {
            holder.image.setImageDrawable(null)
        }


        if (post.featured)
            holder.star.visibility = View.VISIBLE
        else
            holder.star.visibility = View.GONE

        if (post.enabled) {
            try {
                var dateStr: String? = post.itemDate
                if (!dateStr.isNullOrEmpty()) {
                    val rawDate: String = dateStr
                    try {
                        // The first pattern expects milliseconds and a numeric zone. A trailing
                        // "Z" is rewritten to "+0000" so the Z pattern letter can read it, but
                        // replace swaps every "Z" in the string.
                        var format: SimpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        val newDate: Date? =
                            format.parse(rawDate.replace("Z", "+0000"))
                        format = SimpleDateFormat("d MMM yyyy ")
                        dateStr = newDate?.let { format.format(it) }
                    } catch (e: Exception) {
                        // The fallback pattern has no milliseconds or zone. SimpleDateFormat.parse
                        // ignores trailing text, so any "+0000" left after the seconds is dropped
                        // and the time is read in the device's default zone.
                        try {
                            var format2: SimpleDateFormat = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss"
                            )
                            val newDate: Date? =
                                format2.parse(rawDate.replace("Z", "+0000"))
                            format2 =
                                SimpleDateFormat("d MMM yyyy ")
                            dateStr = newDate?.let { format2.format(it) }
                        } catch (e2: Exception) {
                            // When both patterns fail, dateStr keeps the raw itemDate and that
                            // text is shown unchanged.
                            e2.printStackTrace()
                        }
                    }
                }
                // The date view is made visible for every enabled post, even when dateStr is null
                // or empty, so such rows show an empty date line.
                holder.date.visibility = View.VISIBLE
                holder.date.text = dateStr
            } catch (e4: Exception) {
                e4.printStackTrace()
            }

        } else {
            // Posts that are not enabled hide the date, so a recycled row does not keep a date
            // from an earlier enabled post.
            holder.date.visibility = View.GONE
        }



    }
}
