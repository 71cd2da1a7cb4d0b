package app.catalog.list

import adapters.ActionClickListener
import adapters.UiUtils
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import drawables.DrawableLoader
import app.ui.theme.ImageLoader
import app.ui2.ClickListener
import app.ui2.DialogClickListener

/**
 * Paging adapter that binds product items either as a grid or as a list.
 */
class ProductListAdapter(
    val context: Context,
    val gridMode: Boolean,
    val onItemAction: (AMSPostListValue, Boolean, Int) -> Unit
) : PagingDataAdapter<AMSPostListValue, ProductListAdapter.ProductViewHolder>(ProductListAdapter.ProductDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return if (gridMode) {
            ProductViewHolder(
                UiUtils.inflateView(
                    parent, R.layout.menu_product_grid, parent, false,
                    "from(parent.context)\n   \u2026duct_grid, parent, false)"
                )
            )
        } else {
            ProductViewHolder(
                UiUtils.inflateView(
                    parent, R.layout.menu_product_list, parent, false,
                    "from(parent.context)\n   \u2026duct_list, parent, false)"
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position) as AMSPostListValue
        holder.itemLayout.setOnClickListener(ActionClickListener(2, this, item))

        if (item.itemTitle != null) {
            holder.descView.text = Html.fromHtml(item.itemTitle, Html.FROM_HTML_MODE_COMPACT)
        }

        if (item.featured) {
            holder.starIcon.visibility = View.VISIBLE
        } else {
            holder.starIcon.visibility = View.GONE
        }

        val clickListener = CartClickListener()
        holder.cartLayout.setOnClickListener(clickListener)

        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.productImageLayout)
        if (!item.aspectRatio.isNullOrEmpty()) {
            constraintSet.setDimensionRatio(holder.imageView.id, item.aspectRatio)
        } else {
            constraintSet.setDimensionRatio(holder.imageView.id, "1:1")
        }
        constraintSet.applyTo(holder.productImageLayout)


        item.imageUrl?.let { url ->
            val cornerRadiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                context.resources.displayMetrics
            )
            when (item.cardStyle) {
                "soft_corner" -> {
                    ImageLoader.loadImage(
                        context,
                        url,
                        holder.imageView,
                        4,
                    )
                    holder.cardView.radius = cornerRadiusPx
                }

                "sharp_corner" -> {
                    ImageLoader.loadImage(
                        context,
                        url,
                        holder.imageView,
                        0
                    )
                    holder.cardView.radius = 0f
                }

                else -> {
                    ImageLoader.loadImage(
                        context,
                        url,
                        holder.imageView,
                        0
                    )
                    holder.cardView.radius = 0f
                }
            }
        }

        if (item.visible) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        val gridIndex = item.gridIndex
        if (gridIndex == 1) {
            if (item.badgeText.isNotEmpty()) {
                holder.stockText.visibility = View.VISIBLE
                holder.stockText.text = item.badgeText
            } else {
                holder.stockText.visibility = View.GONE
            }
            if (item.pinned) {
                holder.stockText.background =
                    DrawableLoader.getDrawable(
                        context,
                        R.drawable.in_stock_background
                    )
                holder.stockText.setTextColor(Color.parseColor("#58D16C"))
            } else {
                holder.stockText.setTextColor(Color.parseColor("#ff0000"))
                holder.stockText.background = DrawableLoader.getDrawable(
                    context,
                    R.drawable.out_of_stock_background
                )
            }
        } else {
            holder.stockText.visibility = View.GONE
        }

        val productSalePriceValue = item.itemSource.toFloatOrNull() ?: 0f

        val productPriceValue = item.author.toFloatOrNull() ?: 0f

        val productPriceText = item.itemLink
        val productSalePriceText = item.itemCategory

        if (item.itemCategory.isNullOrEmpty() || productPriceValue == 0f) {
            if (item.itemLink.isNotEmpty() && productSalePriceValue != 0f) {
                // if there is no sale price we should only display the price without slash
                holder.dateView.text = Html.fromHtml(
                    "<font color='#000000'>$productPriceText</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                holder.dateView.text = productSalePriceText
            }
        } else {
            // Regular price should have slash if there is sale price
            if (productSalePriceValue != 0f && item.showDivider) {
                holder.dateView.text = Html.fromHtml(
                    "<s><font color='#a1a1a1'>$productPriceText</font></s>" + "<font color='#000000'> $productSalePriceText</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                holder.dateView.text = Html.fromHtml(
                    "<font color='#000000'>" + " $productSalePriceText" + "</font>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
        }

        val starCount = item.loading
        if (starCount) {
            holder.ratingBar.visibility = View.VISIBLE
            holder.ratingCountText.visibility = View.VISIBLE

            if (item.viewCount.toString().isNotEmpty()) {
                holder.ratingCountText.text = "(" + item.viewCount + ")"
            }
            val ratingValue = item.summary
            if (!ratingValue.isNullOrEmpty()) {
                holder.ratingBar.rating = ratingValue.toFloat()
            }
        } else {
            holder.ratingBar.visibility = View.GONE
            holder.ratingCountText.visibility = View.GONE
        }

        if (!(item.position == 0) && !item.thumbnail.isNullOrEmpty()) {
            if (item.thumbnail == "simple" && item.showImage && !item.selected) {
                holder.cartLayout.visibility = View.VISIBLE
            } else {
                holder.cartLayout.visibility = View.INVISIBLE
            }
        } else {
            holder.cartLayout.visibility = View.INVISIBLE
        }

        holder.cartLayout.setOnClickListener(
            ClickListener(holder, 3)
        )

        if (item.hidden && item.columnSpan > 0) {
            holder.addToCartIcon.visibility = View.GONE
            holder.cartText.visibility = View.VISIBLE
            holder.cartText.text = "" + item.columnSpan
            holder.plusIcon.visibility = View.VISIBLE
            holder.minusIcon.visibility = View.VISIBLE
        } else {
            holder.addToCartIcon.visibility = View.VISIBLE
            holder.cartText.visibility = View.GONE
            holder.plusIcon.visibility = View.GONE
            holder.minusIcon.visibility = View.GONE
        }


        holder.addToCartIcon.setOnClickListener(
            DialogClickListener(
                holder,
                this,
                item,
                1
            )
        )

        holder.plusIcon.setOnClickListener(
            PlusClickListener(item, holder, this)
        )
        holder.minusIcon.setOnClickListener(
            MinusClickListener(
                item,
                holder,
                this
            )
        )

        // highlight discounted products
        if (item.loaded) {
            holder.percentageCard.visibility = View.VISIBLE
            holder.percentageCard.background.setTint(Color.parseColor(item.sortKey))
            if (item.spanCount == 0) {
                holder.discountPercentText.text = "%"
                holder.discountPercentText.setTextColor(Color.parseColor(item.filterKey))
            } else {
                if (item.label.isNotEmpty() && item.label.toInt() != 0) {
                    holder.discountPercentText.setTextColor(Color.parseColor(item.filterKey))
                    holder.discountPercentText.text = item.label + "%"
                } else {
                    holder.discountPercentText.text = "%"
                    holder.discountPercentText.setTextColor(Color.parseColor(item.filterKey))
                }
            }
        } else {
            holder.percentageCard.visibility = View.GONE
        }
    }

    object ProductDiffCallback : DiffUtil.ItemCallback<AMSPostListValue>() {
        override fun areItemsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue): Boolean {
            // Same item when the alt values match
            return oldItem.itemImageAlt == newItem.itemImageAlt
        }

        override fun areContentsTheSame(oldItem: AMSPostListValue, newItem: AMSPostListValue): Boolean {
            // Full equality of both items
            return oldItem == newItem
        }
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descView = view.findViewById<TextView>(R.id.postDescView)
        val dateView = view.findViewById<TextView>(R.id.postDateView)
        val imageView = view.findViewById<ImageView>(R.id.postImageView)
        val cardView = view.findViewById<CardView>(R.id.postCardView)
        val productImageLayout = view.findViewById<ConstraintLayout>(R.id.cl_product_image)
        val itemLayout = view.findViewById<RelativeLayout>(R.id.grid_view_items)
        val starIcon = view.findViewById<ImageView>(R.id.img_post_star)
        val stockText = view.findViewById<TextView>(R.id.tv_stock)
        val cartLayout = view.findViewById<RelativeLayout>(R.id.rl_cart)
        val ratingCountText = view.findViewById<TextView>(R.id.tv_rating_count)
        val ratingBar = view.findViewById<RatingBar>(R.id.rb_product_rating)
        val addToCartIcon = view.findViewById<ImageView>(R.id.iv_add_to_cart)
        val minusIcon = view.findViewById<ImageView>(R.id.iv_minus)
        val plusIcon = view.findViewById<ImageView>(R.id.iv_plus)
        val cartText = view.findViewById<TextView>(R.id.tv_cart)
        val percentageCard = view.findViewById<CardView>(R.id.cv_post_percentage)
        val discountPercentText = view.findViewById<TextView>(R.id.tv_discount_percent)
    }
}
