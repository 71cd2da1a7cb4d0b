/*
 * Lists pages by their rendered titles and reports a tapped page through onPageSelected. Row views
 * are looked up by hand when the holder is created, and a layout that lacks either required view
 * fails at once.
 */
package adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import binding.VariationViewModel
import app.vallerel.android.R
import app.vallerel.android.network.models.asyncDashboard.Value

class PagesAdapter(
    val pagesList: List<Value>,
    val onPageSelected: (Value) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_page, parent, false)
        val layout = view as LinearLayout
        // Binds the item views and fails with the id of the first view the layout lacks
        var missingId = R.id.tv_page_name
        val pageNameView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_page_name) as TextView?
        if (pageNameView != null) {
            missingId = R.id.view_seperator
            if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.view_seperator) != null) {
                // The LinearLayout serves as both the root and the click target, and the name view
                // is kept for binding.
                val binding = VariationViewModel(layout, layout, pageNameView)
                return PageViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return pagesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PageViewHolder
        val page = pagesList[position]
        val binding = viewHolder.binding
        // The title is HTML-decoded to plain text, and a null title shows as empty.
        binding.pageName.text = Html.fromHtml(page.title.rendered.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString()
        binding.layout.setOnClickListener(ActionClickListener(0, onPageSelected, page))
    }

    class PageViewHolder(val binding: VariationViewModel) :
        RecyclerView.ViewHolder(binding.root)

}
