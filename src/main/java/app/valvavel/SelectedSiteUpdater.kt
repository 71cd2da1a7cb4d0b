package app.valvavel

import com.obvomex.baselibrary.mergeapp.AMSMergeAppView
import gradientmodel.ToolbarBinding

class SelectedSiteUpdater(val view: AMSMergeAppView) : (ToolbarBinding) -> Unit {
    override fun invoke(selectedSite: ToolbarBinding) {
        if (view.mergeAppListener != null) view.selectedSite = selectedSite
    }
}
