/*
 * Shows the coupons applied to a cart, one row per coupon with its code, the amount saved and a
 * colored code label. Removal is left to the caller: the cancel icon only calls onCouponRemove
 * with the coupon code and row position, and the list is not changed here.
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

import app.rating.clientId
import app.rating.formatPriceWithSettings
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.cart.CouponsAppliedProduct

class CouponsAdapter(
    val context: Context,
    val list: ArrayList<CouponsAppliedProduct.CouponProperties>,
    val onCouponRemove: (String, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.coupons_list_background, parent, false)
        return CouponViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponViewHolder
        val couponItem = list[position]
        // Settings and default data are read on every bind, and the !! below throws if no settings
        // are stored.
        val settingsData = ApiData.getSettingsData(context)
        val baseData = ApiData.getDefaultData(context)
        val codeNameText = couponItem.code
        viewHolder.couponNameView.text = codeNameText
        val clientId = clientId
        // The currency symbol is decoded from HTML to plain text before it reaches the price
        // formatter, so entities show as characters.
        val amountText =
            "${context.resources.getString(R.string.you_saved)}: ${formatPriceWithSettings(
                couponItem.amount,
                settingsData!!,
                Html.fromHtml(baseData.currency_symbol.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString()
            )}"
        viewHolder.savedAmountView.text = amountText
        // The label and the code get separate font colors through inline HTML.
        val codeSpannableText =
            Html.fromHtml(
                "<font color=#e4e4e4>Code:</font> <font color=#58d16c>${couponItem.code}</font>",
                Html.FROM_HTML_MODE_COMPACT
            )
        viewHolder.couponCodeView.text = codeSpannableText
        // CouponClickListener case 0 (its other case is a page menu's, not in the build)
        viewHolder.cancelView.setOnClickListener { onCouponRemove(couponItem.code, position) }

    }

    /**
     * Looks up the row's views once per holder so that later binds reuse them.
     */
    class CouponViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val couponNameView: TextView = itemView.findViewById(R.id.tv_coupon_name)
        val savedAmountView: TextView = itemView.findViewById(R.id.tv_saved_amount)
        val couponCodeView: TextView = itemView.findViewById(R.id.tv_coupon_code)
        val cancelView: ImageView = itemView.findViewById(R.id.iv_cancel)
        val couponAppliedView: TextView = itemView.findViewById(R.id.tv_coupon_applied)
    }
}
