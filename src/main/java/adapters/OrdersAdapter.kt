/*
 * Binds a list of orders, and each row shows the order's number, date, total, status and a nested
 * list of line items. Items come from BaseAdapter's getItem, and OrderDiffCallback decides which
 * rows changed when a new list arrives. A tap on the row goes through ActionClickListener2 type 0
 * to onPayClick with false. The pay button has its own listener and is visible only for pending
 * orders not paid by "cod".
 */
package adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.vallerel.android.R
import app.vallerel.android.network.models.order.CreateOrderResponse

import com.obvomex.baselibrary.button.AMSButtonView

import java.text.DateFormat
import java.text.SimpleDateFormat

import base.BaseAdapter

class OrdersAdapter(
    val context: Context,
    val onPayClick: (CreateOrderResponse, Boolean) -> Unit
) :
    BaseAdapter<CreateOrderResponse>(OrderDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.my_orders_background, parent, false)
        return OrderViewHolder(binding)
    }

    /**
     * Reassigned on every bind, so it holds the adapter of the row bound last.
     */
    lateinit var mAdapter: LineItemsAdapter

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrderViewHolder
        val orderItem = getItem(position)
        val orderIdText = "#${orderItem?.id}"
        viewHolder.idView.text = orderIdText
        try {
            // Only the part before "T" is parsed as yyyy-MM-dd and shown as day, full month name
            // and year. A null or unparsable date is caught, and then the date text is not set.
            val tempDate =
                SimpleDateFormat("yyyy-MM-dd").parse(orderItem?.date_created?.split("T")!![0])
            val finalSdf: DateFormat = SimpleDateFormat("d MMMM, yyyy")
            viewHolder.dateView.text = finalSdf.format(tempDate!!)
        } catch (e: Exception) {
            print("-------Date Exception in MyOrdersAdapter--------")
        }
        // Symbol and total are joined and parsed as HTML, and a null part is written as "null".
        val priceText = "${orderItem?.currency_symbol}" + "${orderItem?.total}"
        viewHolder.priceView.text = Html.fromHtml(priceText, Html.FROM_HTML_MODE_COMPACT)

        val statusText = orderItem?.status
        val statusTextView = viewHolder.statusView
        statusTextView.text = statusText

        // Only statuses other than "completed" are colored red here, and completed rows are not
        // recolored.
        if (orderItem?.status != "completed") {
            statusTextView.setTextColor(context.getColor(R.color.my_red))
        }

        // Both line_items and currency_symbol must be non-null, or the !! throws.
        val lineItemsList = orderItem?.line_items!!
        mAdapter = LineItemsAdapter(
            lineItemsList,
            context,
            orderItem.currency_symbol!!
        )

        val productsView = viewHolder.productsView
        productsView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        viewHolder.rootLayout.setOnClickListener(ActionClickListener2(0, this, orderItem))

        val payButton = viewHolder.payButton
        payButton.setButtonText(payButton.resources.getString(R.string.pay))
        payButton.setOnClickListener(PaymentClickListener(orderItem, viewHolder, payButton, this))

        // true means hidden. Every listed status except "pending" hides the button, and so does
        // any unlisted or null status. "pending" hides it only when payment_method is "cod", so a
        // pending order paid another way shows the button.
        val buttonState = when (orderItem.status?.lowercase()) {
            "pending", "processing", "on-hold", "completed", "cancelled", "refunded", "failed", "trash" -> {
                if (orderItem.status?.lowercase() == "pending") {
                    orderItem.payment_method == "cod" // Hidden for "pending" only with "cod" payment method
                } else {
                    true // Hidden for other statuses
                }
            }

            else -> {
                true // Hidden for any status not listed above as well
            }
        }

        payButton.visibility = if (buttonState) View.GONE else View.VISIBLE

    }

    object OrderDiffCallback : DiffUtil.ItemCallback<CreateOrderResponse>() {
        override fun areItemsTheSame(
            oldItem: CreateOrderResponse,
            newItem: CreateOrderResponse
        ): Boolean {
            // Rows count as the same order when their ids match, and their content counts as
            // unchanged when the objects are equal.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CreateOrderResponse,
            newItem: CreateOrderResponse
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idView: TextView = itemView.findViewById(R.id.tv_order_number)
        val dateView: TextView = itemView.findViewById(R.id.tv_order_date)
        val priceView: TextView = itemView.findViewById(R.id.tv_order_price)
        val statusView: TextView = itemView.findViewById(R.id.tv_order_status)
        val productsView: RecyclerView = itemView.findViewById(R.id.rl_order_products)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.cl_root)
        val payButton: AMSButtonView = itemView.findViewById(R.id.btn_pay)
    }
}
