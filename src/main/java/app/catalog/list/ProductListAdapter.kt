/*
 * Turns paged PostItem data into product cards. gridMode picks one of two layouts when holders are
 * created, and each bind restyles the recycled holder from the item's fields: image shape, stock
 * label, price text, rating, cart stepper and discount badge. ProductDiffCallback lets the paging
 * adapter match items by key and skip rebinding unchanged ones. Row taps and the +/- stepper
 * report back through onItemAction. The stepper listeners first update the row's count text and
 * item.quantity, so the callback receives the new count.
 */
package app.catalog.list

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
import androidx.core.content.ContextCompat
import app.ui.theme.ImageLoader
import app.ui2.ClickListener
import app.ui2.DialogClickListener

/**
 * Paging adapter that binds product items either as a grid or as a list.
 */
class ProductListAdapter(
    val context: Context,
    val gridMode: Boolean,
    val onItemAction: (PostItem, Boolean, Int) -> Unit
) : PagingDataAdapter<PostItem, ProductListAdapter.ProductViewHolder>(ProductListAdapter.ProductDiffCallback) {

    /**
     * gridMode is fixed per adapter and viewType is ignored, so every holder uses the same layout;
     * showing the other mode needs a new adapter.
     */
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
        // getItem returns null for paging placeholders, and this non-null cast requires that none
        // reach this bind.
        val item = getItem(position) as PostItem
        // A row tap reports the item with false and 0 rather than its adapter position; the +/-
        // listeners below pass true and the new quantity instead.
        holder.itemLayout.setOnClickListener { onItemAction(item, false, 0) }

        if (item.title != null) {
            holder.descView.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
        }

        // Holders are recycled, so each visual choice below sets both the shown and the hidden
        // state; leaving one out would carry a previous item's look into this row.
        if (item.featured) {
            holder.starIcon.visibility = View.VISIBLE
        } else {
            holder.starIcon.visibility = View.GONE
        }

        val clickListener = View.OnClickListener { }
        holder.cartLayout.setOnClickListener(clickListener)

        // Cloning the current constraints, changing only the image's ratio and applying them back
        // resizes the image area per item; aspectRatio is a ratio string such as "4:3", and a null
        // or empty value gives a square.
        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.productImageLayout)
        if (!item.aspectRatio.isNullOrEmpty()) {
            constraintSet.setDimensionRatio(holder.imageView.id, item.aspectRatio)
        } else {
            constraintSet.setDimensionRatio(holder.imageView.id, "1:1")
        }
        constraintSet.applyTo(holder.productImageLayout)


        // cornerRadiusPx is 4dp in pixels, e.g. 8px at density 2.0; only soft_corner uses it, and
        // every other shape value, unknown ones included, gets square corners with 0 passed to
        // ImageLoader.
        item.imageUrl?.let { url ->
            val cornerRadiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                context.resources.displayMetrics
            )
            when (item.imageShape) {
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
        } ?: run {
            // Without a URL the image is cleared, so a recycled holder doesn't keep showing the
            // previous product's picture.
            holder.imageView.setImageDrawable(null)
            holder.cardView.radius = 0f
        }

        // CENTER_CROP fills the ratio-sized frame and trims the overflow; CENTER_INSIDE shows the
        // whole image, shrinking it if needed.
        if (item.isImageCrop) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        // The label shows only when stockLabelEnabled is 1 and stockLabel is non-empty; the green
        // or red styling follows inStock and is applied even while the text stays hidden.
        val gridIndex = item.stockLabelEnabled
        if (gridIndex == 1) {
            if (item.stockLabel.isNotEmpty()) {
                holder.stockText.visibility = View.VISIBLE
                holder.stockText.text = item.stockLabel
            } else {
                holder.stockText.visibility = View.GONE
            }
            if (item.inStock) {
                holder.stockText.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.in_stock_background
                    )
                holder.stockText.setTextColor(Color.parseColor("#58D16C"))
            } else {
                holder.stockText.setTextColor(Color.parseColor("#ff0000"))
                holder.stockText.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.out_of_stock_background
                )
            }
        } else {
            holder.stockText.visibility = View.GONE
        }

        // Both values are parsed from salePrice; a null or non-numeric salePrice counts as 0.
        val productSalePriceValue = item.salePrice?.toFloatOrNull() ?: 0f

        val productPriceValue = item.salePrice?.toFloatOrNull() ?: 0f

        val productPriceText = item.priceText
        val productSalePriceText = item.maxPriceText

        // Worked cases with priceText "$15": maxPriceText "$12", salePrice "9" and onSale true
        // give a grey struck "$15" then a black "$12". With onSale false only a black "$12" shows.
        // With maxPriceText empty and salePrice "9" only a black "$15" shows. With salePrice 0 or
        // unparseable, maxPriceText is shown as plain text.
        if (item.maxPriceText.isNullOrEmpty() || productPriceValue == 0f) {
            if (!item.priceText.isNullOrEmpty() && productSalePriceValue != 0f) {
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
            if (productSalePriceValue != 0f && item.onSale) {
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

        // Rating bar and count appear only for a positive ratingCount, e.g. 12 shows "(12)";
        // averageRating must then be null, empty or numeric text, as toFloat throws on anything
        // else.
        val starCount = item.ratingCount > 0
        if (starCount) {
            holder.ratingBar.visibility = View.VISIBLE
            holder.ratingCountText.visibility = View.VISIBLE

            if (item.ratingCount.toString().isNotEmpty()) {
                holder.ratingCountText.text = "(" + item.ratingCount + ")"
            }
            val ratingValue = item.averageRating
            if (!ratingValue.isNullOrEmpty()) {
                holder.ratingBar.rating = ratingValue.toFloat()
            }
        } else {
            holder.ratingBar.visibility = View.GONE
            holder.ratingCountText.visibility = View.GONE
        }

        // The cart control shows only for a "simple" product with showAddToCart set,
        // webViewInterface off and stockQuantity not 0; INVISIBLE rather than GONE keeps its space
        // so the card layout doesn't shift.
        if (!(item.stockQuantity == 0) && !item.productType.isNullOrEmpty()) {
            if (item.productType == "simple" && item.showAddToCart && !item.webViewInterface) {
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

        // A null quantity counts as 0; a positive count in the cart swaps the add icon for the
        // count and the +/- stepper, otherwise the add icon returns.
        if (item.inCart && (item.quantity ?: 0) > 0) {
            holder.addToCartIcon.visibility = View.GONE
            holder.cartText.visibility = View.VISIBLE
            holder.cartText.text = "" + item.quantity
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

        // The +/- listeners are rebuilt on each bind so they hold this row's item and holder; they
        // edit the shown count directly before reporting it.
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
        if (item.showDiscountBadge) {
            // discountBgColor and discountTextColor must be strings Color.parseColor accepts, such
            // as "#RRGGBB". showDiscountPercentage 0 shows a bare "%". Otherwise discountLabel
            // must be integer text: "15" shows "15%", while "0" or an empty label shows a bare
            // "%".
            holder.percentageCard.visibility = View.VISIBLE
            holder.percentageCard.background.setTint(Color.parseColor(item.discountBgColor))
            if (item.showDiscountPercentage == 0) {
                holder.discountPercentText.text = "%"
                holder.discountPercentText.setTextColor(Color.parseColor(item.discountTextColor))
            } else {
                if (!item.discountLabel.isNullOrEmpty() && item.discountLabel!!.toInt() != 0) {
                    holder.discountPercentText.setTextColor(Color.parseColor(item.discountTextColor))
                    holder.discountPercentText.text = item.discountLabel + "%"
                } else {
                    holder.discountPercentText.text = "%"
                    holder.discountPercentText.setTextColor(Color.parseColor(item.discountTextColor))
                }
            }
        } else {
            holder.percentageCard.visibility = View.GONE
        }
    }

    /**
     * Paging runs these checks when new data arrives: key decides whether two entries are the same
     * product, and equals decides whether it must be rebound.
     */
    object ProductDiffCallback : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            // Same item when the alt values match
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            // Full equality of both items
            return oldItem == newItem
        }
    }

    /**
     * Each view is looked up once when the holder is created; both menu_product_grid and
     * menu_product_list must contain every id here, since binding uses all of them without null
     * checks.
     */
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

/** + on a product row of [ProductListAdapter]: one more in the cart, shown in the row and handed to the screen. */
class PlusClickListener(
    private val item: PostItem,
    private val holder: ProductListAdapter.ProductViewHolder,
    private val adapter: ProductListAdapter,
) : View.OnClickListener {
    /**
     * The count comes from the row's text, not from item.quantity, and non-numeric text counts as
     * 0, so "2" becomes 3 and "" becomes 1; visibility stays as is, since + is only visible while
     * the stepper shows.
     */
    override fun onClick(view: View) {
        val quantity = (holder.cartText.text.toString().toIntOrNull() ?: 0) + 1
        holder.cartText.text = quantity.toString()
        item.quantity = quantity
        adapter.onItemAction(item, true, quantity)
    }
}

/** - on a product row: one less in the cart; at none the row shows its add-to-cart icon again. */
class MinusClickListener(
    private val item: PostItem,
    private val holder: ProductListAdapter.ProductViewHolder,
    private val adapter: ProductListAdapter,
) : View.OnClickListener {
    /**
     * The count is read from the row's text and held at 0 or more, so "1" gives 0 and the row
     * returns to the add icon, while "0" stays 0; the result, 0 included, is still reported.
     */
    override fun onClick(view: View) {
        val quantity = ((holder.cartText.text.toString().toIntOrNull() ?: 0) - 1).coerceAtLeast(0)
        holder.cartText.text = quantity.toString()
        item.quantity = quantity
        if (quantity == 0) {
            holder.addToCartIcon.visibility = View.VISIBLE
            holder.cartText.visibility = View.GONE
            holder.plusIcon.visibility = View.GONE
            holder.minusIcon.visibility = View.GONE
        }
        adapter.onItemAction(item, true, quantity)
    }
}
