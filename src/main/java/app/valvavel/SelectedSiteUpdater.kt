/*
 * Function object that copies a chosen site into the view's selectedSite, but only while
 * mergeAppListener is set.
 */
package app.valvavel

import com.obvomex.baselibrary.mergeapp.AMSMergeAppView
import mergeappmodels.MergeAppItem

class SelectedSiteUpdater(val view: AMSMergeAppView) : (MergeAppItem) -> Unit {
    override fun invoke(selectedSite: MergeAppItem) {
        if (view.mergeAppListener != null) view.selectedSite = selectedSite
    }
}
