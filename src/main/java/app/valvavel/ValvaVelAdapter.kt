/*
 * Binds a list of MergeAppItem sites to rows that show a title, country, domain, image and radio
 * button. Each text field shows only when its show flag equals 1 and its value is non-empty. The
 * image loads through Glide with rounded corners. Tapping a row checks its radio button. That
 * button's change listener is a CheckedChangeListener built with the adapter and the site.
 * checkedRadio refers to one button across rows and is cleared when that button is bound to
 * another site.
 */
package app.valvavel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.vallerel.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import mergeappmodels.MergeAppItem

class ValvaVelAdapter(
    val context: Context,
    val sites: List<MergeAppItem>,
    val onItemClick: (MergeAppItem) -> Unit
) : RecyclerView.Adapter<ValvaVelAdapter.MergeAppViewHolder>() {

    class MergeAppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.txt_multi_site_head)
        val flagView: ImageView = itemView.findViewById(R.id.img_flag)
        val domainView: TextView = itemView.findViewById(R.id.txt_multi_site_domain)
        val countryView: TextView = itemView.findViewById(R.id.txt_multi_site_country)
        val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)
    }

    /**
     * Cleared in onBindViewHolder when its holder is rebound, so it does not keep pointing at a
     * button reused for a different item.
     */
    var checkedRadio: RadioButton? = null

    override fun getItemCount(): Int = sites.size

    override fun onBindViewHolder(holder: MergeAppViewHolder, position: Int) {
        val site     = sites[position]

        /* ─────────── initial visibility / content ─────────── */

        holder.titleView.visibility   = View.GONE
        // Hiding all three first clears state left over from the previous item in a recycled
        // holder, because the branches below only make views visible.
        holder.countryView.visibility = View.GONE
        holder.domainView.visibility  = View.GONE

        /* Title */
        if (site.showAppName == 1) {
            // Text is set even when appName is null or empty, but the view then stays hidden.
            holder.titleView.text = site.appName
            if (!site.appName.isNullOrEmpty()) {
                holder.titleView.visibility = View.VISIBLE
            }
        } else {
            holder.titleView.visibility = View.GONE
        }

        /* Country */
        if (site.showCountryName == 1) {
            if (!site.countryName.isNullOrEmpty()) {
                holder.countryView.text = site.countryName
                holder.countryView.visibility = View.VISIBLE
            }
        } else {
            holder.countryView.visibility = View.GONE
        }

        /* Domain */
        if (site.showSiteUrl == 1) {
            // The safe call makes a null siteUrl count as empty, so the view stays hidden.
            if (site.siteUrl?.isNotEmpty() == true) {
                holder.domainView.text = site.siteUrl
                holder.domainView.visibility = View.VISIBLE
            }
        } else {
            holder.domainView.visibility = View.GONE
        }

        /* ─────────── flag logic ─────────── */

        val toolbarFlag = site.showCountryFlag!!
        val toolbarBlend = site.showAppIcon

        // Example: a flag of 0 with an app icon of 1 still shows the image, while 0 for both hides
        // it.
        if (toolbarFlag == 1 || toolbarBlend == 1) {
            /* site image, loaded as a bitmap with a transformation */
            holder.flagView.visibility = View.VISIBLE
            // asBitmap decodes to a bitmap so that RoundedCorners(25), a 25-pixel corner radius,
            // can apply.
            Glide.with(context)
                .asBitmap()
                .load(site.imageUrl)
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(25))
                )
                .into(holder.flagView)
        } else {
            holder.flagView.visibility = View.GONE
        }

        /* ─────────── other UI state ─────────── */

        // Reset the recycled radio button, then set its listener
        holder.radioButton.setOnCheckedChangeListener(null)
        // Unchecking while the listener is detached keeps the previous site's listener from firing
        // for this reset.
        holder.radioButton.isChecked = false
        if (checkedRadio === holder.radioButton) checkedRadio = null
        // A fresh listener on each bind ties the button to this adapter and the current site.
        holder.radioButton.setOnCheckedChangeListener(CheckedChangeListener(this, site))

        // A tap anywhere on the row checks the button and fires the listener set above. Tapping a
        // button that is already checked produces no change event.
        holder.rootLayout.setOnClickListener { holder.radioButton.isChecked = true }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeAppViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row its layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_merge_apps_list, parent, false)
        return ValvaVelAdapter.MergeAppViewHolder(view)
    }
}
