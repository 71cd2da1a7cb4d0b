/*
 * Body of one lazy-list item: it takes the page at the given index from pageState and renders it
 * through view.pageListItem with both modifiers.
 */
package app.pagedetail

import com.obvomex.baselibrary.custompages.AMSPageListComposeView

class PageItemContent(
    val pageState: o4.a_2<Page>, val view: AMSPageListComposeView,
    val refreshModifier: zf.z_2<androidx.compose.ui.e_2>, val listModifier: zf.z_2<androidx.compose.ui.e_2>
) : (c0.b_2, Int, r0.j_2, Int) -> Unit {
    override fun invoke(items: c0.b_2, index: Int, composer: r0.j_2, changed: Int) {
        var dirty = changed
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.i(index)) 32 else 16)
        }
        // Rendering is skipped through composer.w() only when the masked dirty bits equal 144 and
        // composer.r() holds.
        if ((dirty and 0x2d1) == 144 && composer.r()) {
            composer.w()
        } else {
            // A missing entry falls back to an empty Page, so pageListItem never receives null.
            val post = pageState.c(index) ?: Page()
            view.pageListItem(
                post,
                refreshModifier.k,
                listModifier.k,
                composer,
                4104
            )
        }

    }

}
