/*
 * Lays out a Column that carries the view's background and padding, and inside it a lazy list
 * whose content is PageListLazyContent over pageState. headerModifier goes into the slot that
 * PageListLazyContent calls refreshModifier.
 */
package app.pagedetail

import app.util.y0_2
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import i0.p2_2
import r0.j3_2
import r0.o2_2

class PageListHeader(
    val pageState: o4.a_2<Page>,
    val view: AMSPageListComposeView,
    val headerModifier: zf.z_2<androidx.compose.ui.e_2>,
    val listModifier: zf.z_2<androidx.compose.ui.e_2>
) : (r0.j_2, Int) -> Unit {
    override fun invoke(p1: r0.j_2, i: Int) {
        // When the masked bits of i equal 2 and p1.r() holds, layout is skipped through p1.w().
        if ((i and 0xb) == 2 && p1.r()) {
            p1.w()
        } else {
            val modifier = androidx.compose.ui.e_2.a_2.b
            val background = androidx.compose.foundation.c_2.c(modifier, view.pageBackground)
            val columnModifier = androidx.compose.foundation.layout.f_2.d(
                androidx.compose.foundation.layout.e_2.f(background, 0f, 10f, 0f, 10f)
            )

            // Column
            p1.e(-483455358)
            // The column measure policy is built from b0.c_2.c and d1.a_2.a_3.k.
            val measurePolicy = b0.q.a(b0.c_2.c, d1.a_2.a_3.k, p1)
            p1.e(-1323940314)
            val compositeKeyHash = p1.C()
            val localMap = p1.y()
            val nodeFactory = y1.f_2.a_2.b_4
            val content = w1.t_2.a(columnModifier)
            // p1.u() must be an r0.d_2; otherwise a NullPointerException is thrown.
            if (p1.u() !is r0.d_2) {
                androidx.appcompat.app.x_2.l()
                throw NullPointerException()
            }
            p1.q()
            // When p1.m() is true the node is created from nodeFactory; otherwise p1.A() is
            // called.
            if (p1.m()) {
                p1.G(nodeFactory)
            } else {
                p1.A()
            }
            j3_2.a(p1, measurePolicy, y1.f_2.a_2.f_4)
            j3_2.a(p1, localMap, y1.f_2.a_2.e_4)
            val setCompositeKeyHash = y1.f_2.a_2.i
            // The hash is written when p1.m() is true or the stored slot differs from it.
            if (p1.m() || p1.f() != compositeKeyHash) {
                androidx.appcompat.app.w_2.c(compositeKeyHash, p1, compositeKeyHash, setCompositeKeyHash)
            }
            k0.t_2.d(0, content, o2_2(p1), p1, 2058660585)
            // The last padding value of 100f matches the list in PageListContent.
            val contentPadding = y0_2(0f, 0f, 0f, 100f)
            c0.a_2.a(
                null, null, contentPadding, false, null, null, null, false,
                PageListLazyContent(pageState, view, headerModifier, listModifier), p1, 384, 251
            )
            p2_2.e(p1)
        }
    }
}
