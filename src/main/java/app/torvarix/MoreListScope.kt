/*
 * Gives LazyColumn a function object that registers one lazily composed MoreListItemContent row
 * per item, passing the same colors and shared holders to every row.
 */
package app.torvarix

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.ColorFilter
import kotlin.jvm.internal.Ref

class MoreListScope(
    private val fragment: MoreBottomSheetFragment,
    private val textColorHolder: Ref.LongRef,
    private val selectedTextColor: Long,
    private val unselectedTextColor: Long,
    private val backgroundColorHolder: Ref.LongRef,
    private val selectedBackgroundColor: Long,
    private val unselectedBackgroundColor: Long,
    private val colorFilterHolder: Ref.ObjectRef<ColorFilter?>
) : (LazyListScope) -> Unit {

    override fun invoke(it: LazyListScope) {
        // Read on each invocation, so moreList must already be set; MoreBottomBarContent assigns
        // it before building this scope.
        val count = fragment.moreList!!.size
        it.items(count) { index ->
            MoreListItemContent(
                fragment,
                textColorHolder,
                selectedTextColor,
                unselectedTextColor,
                backgroundColorHolder,
                selectedBackgroundColor,
                unselectedBackgroundColor,
                colorFilterHolder,
                index
            )
        }
    }
}
