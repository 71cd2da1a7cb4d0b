package com.obvomex.baselibrary.mergeapp

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.valvavel.SelectedSiteUpdater
import app.valvavel.SiteChangeListener
import app.valvavel.ValvaVelAdapter
import app.vallerel.android.R
import mergeappmodels.MergeAppItem

// The stores of a multi-site app, one radio row each; continue hands the picked store to [mergeAppListener].
class AMSMergeAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var mergeAppListener: SiteChangeListener? = null
        /**
         * Set through setMergeAppListener.
         */
        private set
    var selectedSite: MergeAppItem? = null

    private val siteList = RecyclerView(context)

    init {
        orientation = VERTICAL
        siteList.layoutManager = LinearLayoutManager(context)
        // Zero height with weight 1 gives the list whatever the continue button leaves.
        addView(siteList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val next = Button(context)
        next.setText(R.string.ams_merge_app_continue)
        // Continue does nothing until selectedSite is set or without a listener.
        next.setOnClickListener { selectedSite?.let { mergeAppListener?.onSiteSelected(it) } }
        addView(next, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setMergeAppListener(listener: SiteChangeListener) {
        mergeAppListener = listener
    }

    // Shows the stores to pick from.
    fun showSites(sites: List<MergeAppItem>) {
        // A new list drops the earlier pick, so continue cannot send a store that is no longer
        // shown.
        selectedSite = null
        siteList.adapter = ValvaVelAdapter(context, sites, SelectedSiteUpdater(this))
        // Called after every showSites, not only the first.
        mergeAppListener?.onMergeAppReady()
    }
}
