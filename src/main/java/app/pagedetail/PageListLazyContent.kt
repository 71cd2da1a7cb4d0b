/*
 * Fills the lazy list with one PageItemContent entry per page counted in pageState, then reacts to
 * the load states. Loading in either a or c does nothing. An error in either notifies loadListener
 * and logs. A finished a calls onPageLoaded and, when there are no pages, swaps in the empty-posts
 * screen.
 */
package app.pagedetail

import androidx.lifecycle.q0_2
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import r0.x2_2

class PageListLazyContent(
    val pageState: o4.a_2<Page>,
    val view: AMSPageListComposeView,
    val refreshModifier: zf.z_2<androidx.compose.ui.e_2>,
    val listModifier: zf.z_2<androidx.compose.ui.e_2>
) : (c0.d0_2) -> Unit {
    override fun invoke(pageItems: c0.d0_2) {
        val itemCount = pageState.d()
        val itemContent = PageItemContent(
            pageState,
            view,
            refreshModifier,
            listModifier
        )
        c0.d0_2.b(pageItems, itemCount, null, z0.a_2(1750184794, itemContent, true), 6)
        val loadStates: x2_2 = pageState.e
        // Branch order matters: loading in either field wins over an error in the other, and the
        // loaded branch runs only when neither field is loading or failed.
        when {
            (loadStates.value as n4.p_2).a is n4.k0_2.b_2 || (loadStates.value as n4.p_2).c is n4.k0_2.b_2 -> {
                // still loading, nothing to show yet
            }
            (loadStates.value as n4.p_2).a is n4.k0_2.a_2 || (loadStates.value as n4.p_2).c is n4.k0_2.a_2 -> {

                view.loadListener?.onPageLoadError()

                q0_2.t("Base Library", "Inside Load State Error")
            }
            (loadStates.value as n4.p_2).a is n4.k0_2.c_2 -> {

                view.loadListener?.onPageLoaded()

                if (pageState.d() <= 0) {
                    // A null composeView throws NullPointerException here; otherwise setContent
                    // replaces the whole list with EmptyPostsContent.
                    val composeView = view.composeView!!
                    composeView.setContent(z0.a_2(834656960, EmptyPostsContent(view), true))
                }
            }
        }

    }
}
