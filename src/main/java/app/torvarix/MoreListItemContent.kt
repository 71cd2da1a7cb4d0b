/*
 * Composes one row of the list form. It resolves the initial selection and writes this row's text
 * color, background color and icon tint into holders shared by all rows. It then draws an optional
 * icon and title inside a clickable box. A tap only forwards the item and its index to
 * moreClickListener and does not change selectedIndex.
 */
package app.torvarix

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref

@Composable
fun MoreListItemContent(
    fragment: MoreBottomSheetFragment,
    textColorHolder: Ref.LongRef,
    selectedTextColor: Long,
    unselectedTextColor: Long,
    backgroundColorHolder: Ref.LongRef,
    selectedBackgroundColor: Long,
    unselectedBackgroundColor: Long,
    colorFilterHolder: Ref.ObjectRef<ColorFilter?>,
    index: Int
) {
    // The first item flagged as selected becomes the initial selection
    if (fragment.selectedIndex == -1) {
        // Rows compose lazily, so the flag is checked as rows come into view until one matches.
        if (fragment.moreList!![index].selected == 1) {
            fragment.selectedIndex = index
        }
    }
    // For example, with selectedIndex 2 only index 2 gets the selected colors. With null, or -1
    // left unresolved, every row gets the unselected ones.
    textColorHolder.element =
        if (fragment.selectedIndex == null || fragment.selectedIndex != index) unselectedTextColor else selectedTextColor
    backgroundColorHolder.element =
        if (fragment.selectedIndex == null || fragment.selectedIndex != index) unselectedBackgroundColor else selectedBackgroundColor
    // The tint uses the background color just chosen, not the text color; untinted icons keep
    // their own colors.
    if (fragment.moreList!![index].tintIcon) {
        colorFilterHolder.element = ColorFilter.tint(Color(backgroundColorHolder.element.toULong()))
    } else {
        colorFilterHolder.element = null
    }

    Box(
        modifier = Modifier
            .clickable {
                fragment.moreClickListener?.onMoreItemClick(fragment.moreList!![index], index)
            }
            .padding(4.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // The icon needs both the config's showIcon and a non-null item icon. It is loaded
            // asynchronously and drawn at 20 dp.
            if (fragment.moreBottomBar!!.showIcon && fragment.moreList!![index].icon != null) {
                Image(
                    painter = rememberAsyncImagePainter(fragment.moreList!![index].icon!!),
                    contentDescription = "Javascript",
                    modifier = Modifier.size(20.dp),
                    colorFilter = colorFilterHolder.element
                )
                // Padding of 9 dp on every side of an empty Spacer leaves an 18 dp gap before the
                // title.
                Spacer(Modifier.padding(9.dp))
            }
            if (fragment.moreBottomBar!!.showTitle) {
                Text(
                    text = fragment.moreList!![index].title.toString(),
                    color = Color(textColorHolder.element.toULong()),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (fragment.isCompact) fragment.bodyTextStyle else fragment.titleTextStyle
                )
            }
        }
    }
}
