package app.catalog.list

import com.obvomex.baselibrary.custompost.AMSProductListComposeView

class ProductListCountContent(
    private val composeView: AMSProductListComposeView,
    private val showTitle: Boolean,
    private val showDate: Boolean,
    private val showImage: Boolean,
) : (r0.j_2, Int) -> Unit {
    override fun invoke(composer: r0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            if (composeView.pagingItems?.d()!! > 0)
                composeView.renderList(composeView.pagingItems!!, showTitle, showDate, showImage, composer, 32776)
        }
    }
}
