/*
 * Lists an order's line items with image, total, name, variation details and quantity. Each bind
 * sets every view in both branches of its choices, since rows are recycled, and it hides the
 * separator only under the last row.
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import utils.ViewUtils
import app.vallerel.android.R
import app.vallerel.android.network.models.order.LineItem

class LineItemsAdapter(
    val itemList: ArrayList<LineItem>,
    context: Context,
    val currencySymbol: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.ordered_products_list_background, parent, false)
        return LineItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LineItemViewHolder
        val item = itemList[position]

        val imageSrc = item.image?.src
        if (imageSrc != null) {
            ViewUtils.loadImage(viewHolder.imageView, imageSrc)
        } else {
            viewHolder.imageView.setImageDrawable(null)
        }

        // The symbol and total are joined and parsed as HTML, so entities in the symbol render as
        // characters.
        val costText = Html.fromHtml("$currencySymbol${item.total}", Html.FROM_HTML_MODE_COMPACT)
        viewHolder.costView.text = costText

        // parent_name is shown when it has text, and a null or empty one falls back to name.
        val isOriginalName = item.parent_name.isNullOrEmpty()
        val productName = if (isOriginalName) item.name else item.parent_name
        viewHolder.nameView.text = productName

        val variationText = StringBuilder()
        if (!item.meta_data.isNullOrEmpty()) {
            for (metaData in item.meta_data!!) {
                // Every pair ends with a comma, the last one included, with no space after it: two
                // entries Color/Red and Size/M give "Color: Red,Size: M,".
                variationText.append("${metaData.display_key}: ${metaData.display_value},")
            }
        }
        val formattedVariations = variationText.toString()

        // The text is empty when meta_data is null or empty, and then the view is hidden.
        if (formattedVariations.isEmpty()) {
            viewHolder.variationsView.visibility = View.GONE
        } else {
            viewHolder.variationsView.text = formattedVariations
            viewHolder.variationsView.visibility = View.VISIBLE
        }

        val quantityText = item.quantity.toString()
        viewHolder.quantityView.text = quantityText

        // With three items, only position 2 hides its separator.
        val isLastElement = position == itemList.size - 1
        viewHolder.separatorView.visibility = if (isLastElement) View.GONE else View.VISIBLE
    }

    inner class LineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_product_name)
        val variationsView: TextView = itemView.findViewById(R.id.tv_product_variations)
        val imageView: ImageView = itemView.findViewById(R.id.img_product_image)
        val quantityView: TextView = itemView.findViewById(R.id.tv_product_quantity)
        val costView: TextView = itemView.findViewById(R.id.tv_product_cost)
        val separatorView: View = itemView.findViewById(R.id.vw_separater)
    }

}
