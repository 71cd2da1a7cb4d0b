package app.pagedetail

import app.pagemenu.model.OptionNode
import com.obvomex.baselibrary.custompages.AMSCustomPageView

class PageOpenAction(val view: AMSCustomPageView, val pageItem: OptionNode) : () -> Unit {
    override fun invoke() {
        view.listener?.openPage(pageItem.label!!, pageItem.key!!, false)
    }
}
