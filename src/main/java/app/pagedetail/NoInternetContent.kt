/*
 * Composable that draws the view's StatusPage with img_no_internet, passing true as the second
 * argument.
 */
package app.pagedetail

import androidx.compose.runtime.Composable
import app.vallerel.android.R
import com.obvomex.baselibrary.custompages.AMSPageListComposeView

class NoInternetContent(
    val view: AMSPageListComposeView
) {
    @Composable
    operator fun invoke() {
        view.StatusPage(R.drawable.img_no_internet, true)
    }
}
