/*
 * Callbacks for site selection, merge app readiness, load start and errors given as text.
 */
package app.valvavel

import mergeappmodels.MergeAppItem

 interface SiteChangeListener {
    fun onSiteSelected(selectedSite: MergeAppItem)
    fun onMergeAppReady()
    fun onLoadStarted()
    fun onError(error: String)
}
