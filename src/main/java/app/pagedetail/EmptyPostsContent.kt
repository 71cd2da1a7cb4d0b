package app.pagedetail

import app.vallerel.android.R
import com.obvomex.baselibrary.custompages.AMSPageListComposeView

class EmptyPostsContent(
    val view: AMSPageListComposeView
) : (r0.j_2, Int) -> Unit {
    override fun invoke(p1: r0.j_2, i: Int) {
        if ((i and 0xb) == 2 && p1.r()) {
            p1.w()
        } else {
            AMSPageListComposeView.statusPage(view, R.drawable.img_no_post, false, p1, 560)
        }
    }
}
