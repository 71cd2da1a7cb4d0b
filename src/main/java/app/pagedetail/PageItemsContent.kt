/*
 * Draws one clickable text per OptionNode, styled with the view's item text color, text style and
 * background color; a click runs PageOpenAction for that node.
 */
package app.pagedetail

import app.pagemenu.model.OptionNode
import com.obvomex.baselibrary.custompages.AMSCustomPageView
import java.util.ArrayList
import l0.h5_2

class PageItemsContent(val items: ArrayList<OptionNode>, val view: AMSCustomPageView) :
    (r0.j_2, Int) -> Unit {
    override fun invoke(j: r0.j_2, i: Int) {
        // When the masked bits of i equal 2 and j.r() holds, nothing is drawn and j.w() is called
        // instead.
        if ((i and 0xb) == 2 && j.r()) {
            j.w()
        } else {

            // Items are drawn in list order, and an empty list draws nothing.
            for (item in items) {
                // The key, not the label, is the visible text, with two spaces of padding on each
                // side.
                val text = "  ${item.key}  "
                val textColor = j1.w_2.b(view.itemTextColor)
                val textStyle = view.itemTextStyle
                // The modifier chain wraps the base modifier with itemBackgroundColor and 20, then
                // 2f, then the PageOpenAction click, in that nesting order.
                h5_2.b(
                    text,
                    androidx.compose.foundation.e_2.c(
                        androidx.compose.foundation.layout.e_2.d(
                            androidx.compose.foundation.c_2.b(
                                androidx.compose.ui.e_2.a_2.b,
                                j1.w_2.b(view.itemBackgroundColor),
                                h0.g_2.a(20)
                            ),
                            2f
                        ),
                        PageOpenAction(view, item)
                    ),
                    textColor, 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, textStyle, j, 0, 3120, 55288
                )
            }
        }
    }
}
