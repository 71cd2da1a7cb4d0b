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
import app.ui2.NavigationClickListener
import app.vallerel.android.R
import com.bumptech.glide.Glide
import d9.z_2
import gradientmodel.ToolbarBinding
import l9.g_2

class ValvaVelAdapter(
    val context: Context,
    val sites: List<ToolbarBinding>,
    val onItemClick: (ToolbarBinding) -> Unit
) : RecyclerView.Adapter<ValvaVelAdapter.MergeAppViewHolder>() {

    class MergeAppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.txt_multi_site_head)
        val flagView: ImageView = itemView.findViewById(R.id.img_flag)
        val domainView: TextView = itemView.findViewById(R.id.txt_multi_site_domain)
        val countryView: TextView = itemView.findViewById(R.id.txt_multi_site_country)
        val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)
    }

    var checkedRadio: RadioButton? = null

    override fun getItemCount(): Int = sites.size

    override fun onBindViewHolder(holder: MergeAppViewHolder, position: Int) {
        val site     = sites[position]

        /* ─────────── initial visibility / content ─────────── */

        holder.titleView.visibility   = View.GONE
        holder.countryView.visibility = View.GONE
        holder.domainView.visibility  = View.GONE

        /* Title */
        if (site.showTitle == 1) {
            holder.titleView.text = site.title
            if (!site.title.isNullOrEmpty()) {
                holder.titleView.visibility = View.VISIBLE
            }
        } else {
            holder.titleView.visibility = View.GONE
        }

        /* Country */
        if (site.showCountry == 1) {
            if (!site.country.isNullOrEmpty()) {
                holder.countryView.text = site.country
                holder.countryView.visibility = View.VISIBLE
            }
        } else {
            holder.countryView.visibility = View.GONE
        }

        /* Domain */
        if (site.showDomain == 1) {
            if (site.domain?.isNotEmpty() == true) {
                holder.domainView.text = site.domain
                holder.domainView.visibility = View.VISIBLE
            }
        } else {
            holder.domainView.visibility = View.GONE
        }

        /* ─────────── flag logic ─────────── */

        val toolbarFlag = site.showFlag!!
        val toolbarBlend = site.showLogo

        if (toolbarFlag == 1 || toolbarBlend == 1) {
            /* site image, loaded as a bitmap with a transformation */
            holder.flagView.visibility = View.VISIBLE
            Glide.with(context)
                .asBitmap()
                .load(site.imageUrl)
                .apply(
                    g_2()
                        .t(z_2(25), true)
                )
                .into(holder.flagView)
        } else {
            holder.flagView.visibility = View.GONE
        }

        /* ─────────── other UI state ─────────── */

        // Set the radio button listener
        holder.radioButton.setOnCheckedChangeListener(CheckedChangeListener(this, site))

        holder.rootLayout.setOnClickListener(NavigationClickListener(holder, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeAppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_merge_apps_list, parent, false)
        return ValvaVelAdapter.MergeAppViewHolder(view)
    }
}
