/*
 * Click action that opens an option node's page through the view's action listener.
 */
package app.pagedetail

import app.pagemenu.model.OptionNode
import com.obvomex.baselibrary.custompages.AMSPageDetailView as AMSCustomPageView

class PageOpenAction(val view: AMSCustomPageView, val pageItem: OptionNode) : () -> Unit {
    override fun invoke() {
        // A node with a null label or key throws NullPointerException; a null actionListener does
        // nothing.
        view.actionListener?.openPage(pageItem.label!!, pageItem.key!!, false)
    }
}
