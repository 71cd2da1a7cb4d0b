package app.valvavel

import gradientmodel.ToolbarBinding

 interface SiteChangeListener {
    fun onSiteSelected(selectedSite: ToolbarBinding)
}
