/*
 * Builds the more sheet from the fragment's data source. It stores the item list and menu config
 * on the fragment and turns the config into brushes and packed colors. It then draws a panel with
 * rounded top corners, a small handle, and either a grid or a list of items. Nothing is drawn
 * while moreDataSource is null. The item composables read moreList, moreBottomBar and
 * selectedIndex back from the fragment, so these assignments must come before the grid or list is
 * composed.
 */
package app.torvarix

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import app.ui.theme.GradientUtils
import app.ui.theme.ThemeUtils
import kotlin.jvm.internal.Ref

@Composable
fun MoreBottomBarContent(fragment: MoreBottomSheetFragment) {
    fragment.moreDataSource?.let { dataSource ->
        fragment.moreList = dataSource.getMoreList()
        fragment.moreBottomBar = fragment.moreDataSource!!.getMoreBottomBar()
        // Only an explicitly set moreViewBackgroundColor paints the hosting view, reduced to one
        // int color by ThemeUtils.firstColorInt. onCreateView assigns languageRoot before
        // setContent, so the !! holds when the fragment composes this.
        if (fragment.moreBottomBar?.moreViewBackgroundColor != null) {
            Log.i("Base Library", "Inside View ------- bottomBarValue?.moreViewBackgroundColor")
            fragment.languageRoot!!.setBackgroundColor(
                ThemeUtils.firstColorInt(
                    fragment.moreBottomBar?.moreViewBackgroundColor!!
                )
            )
        }

        val moreViewBackgroundColor = GradientUtils.createGradientBrush(
            fragment.moreBottomBar?.moreBackgroundColor!!
        )
        val categorySelectedTextColorBrush = GradientUtils.createGradientBrush(
            fragment.moreBottomBar?.categorySelectedTextGradient!!
        )
        // colorStopToLong yields a Long that is later passed through toULong into Color's
        // packed-value constructor, the same form as Color.value used for gS below.
        val categorySelectedTextColor =
            GradientUtils.colorStopToLong(fragment.moreBottomBar?.categorySelectedTextColor!!)
        val categoryUnselectedTextColor =
            GradientUtils.colorStopToLong(fragment.moreBottomBar?.categoryUnselectedTextColor!!)
        val categoryUnselectedColor =
            GradientUtils.colorStopToLong(fragment.moreBottomBar?.categoryUnselectedColor!!)

        // Starts as null. The grid receives that null, while the list passes the holder itself so
        // each row can overwrite it.
        val colorFilter = Ref.ObjectRef<ColorFilter?>()

        val moreSelectedBackgroundColor =
            GradientUtils.colorStopToLong(fragment.moreBottomBar?.moreSelectedBackgroundColor!!)
        val moreSelectedTextColor =
            GradientUtils.colorStopToLong(fragment.moreBottomBar?.moreSelectedTextColor!!)
        val moreSelectedAccessIconColor =
            GradientUtils.colorStopToLong(fragment.moreBottomBar?.moreSelectedAccessIconColor!!)
        val moreUnselectedAccessIconColor = GradientUtils.createGradientBrush(
            fragment.moreBottomBar?.moreUnselectedAccessIconColor!!
        )
        // gridValueHolder and the two text-color holders are not assigned here, so the grid
        // receives a null brush and colors built from the holders' default of 0.
        val gridValueHolder = Ref.ObjectRef<Any?>()
        val selectedTextColor = Ref.LongRef()
        val unselectedTextColor = Ref.LongRef()
        // Seeded with moreSelectedBackgroundColor. In the list path it is handed on as a mutable
        // holder that rows overwrite.
        val selectedBackgroundColor = Ref.LongRef().apply { element = moreSelectedBackgroundColor }
        // Grid column count; 2 when the config gives none.
        val maxItem = fragment.moreBottomBar?.maxItem ?: 2
        val gS = Color(("#e4e4e4").toColorInt()).value

        // The Float overload of RoundedCornerShape takes pixels, so only the top corners get a 15
        // px radius.
        Box(
            modifier = Modifier
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 15f,
                        topEnd = 15f,
                        bottomStart = 0f,
                        bottomEnd = 0f
                    )
                )
                .background(brush = moreViewBackgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // Handle bar: 40 by 4 dp, centered, in the fixed grey gS, with outer padding of
                // 20, 10, 8 and 8 dp.
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 10.dp, end = 8.dp, bottom = 8.dp)
                        .width(40.dp)
                        .height(4.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(7.dp))
                        .background(Color(gS))
                ) {
                    Text(
                        text = "Sample",
                        modifier = Modifier.padding(4.dp),
                        color = Color(selectedBackgroundColor.element.toULong())
                    )
                }

                if (fragment.moreBottomBar?.showAsGrid!!) {
                    val isCompact = fragment.isCompact
                    val tempTextStyle = Ref.ObjectRef<TextStyle>().apply {
                        element =
                            if (isCompact) fragment.smallTextStyle else fragment.subtitleTextStyle
                    }
                    // Passed on as TYPE.element.dp to TileGridContent: 37 for two columns, 35 for
                    // three, 32 otherwise.
                    val TYPE = Ref.IntRef().apply { element = 32 }

                    // fragment.isCompact is always true, so the compact styles win. Two columns
                    // get bodyTextStyle at 14 sp, three get captionTextStyle at 12 sp, and any
                    // other count keeps smallTextStyle at 10 sp.
                    when (maxItem) {
                        2 -> {
                            tempTextStyle.element =
                                if (isCompact) fragment.bodyTextStyle else fragment.headlineTextStyle
                            TYPE.element = 37
                        }

                        3 -> {
                            tempTextStyle.element =
                                if (isCompact) fragment.captionTextStyle else fragment.titleTextStyle
                            TYPE.element = 35
                        }

                        else -> {
                        }
                    }
                    // Bottom content padding rises from 10 to 50 dp once items fill more than
                    // three rows of two or five rows of three. For example, 7 items in 2 columns
                    // get 50 dp, while 7 in 3 columns keep 10 dp.
                    var init = 10f
                    if (fragment.moreList!!.size > 6 && maxItem == 2) {
                        init = 50f
                    }
                    if (fragment.moreList!!.size > 15 && maxItem == 3) {
                        init = 50f
                    }
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(maxItem),
                        modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                            .fillMaxSize(),
                        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, init.dp),
                        content = TileGridContent(
                            fragment,
                            Color(selectedBackgroundColor.element.toULong()),
                            Color(categoryUnselectedColor.toULong()),
                            Color(moreSelectedBackgroundColor.toULong()),
                            Color(selectedTextColor.element.toULong()),
                            Color(categorySelectedTextColor.toULong()),
                            Color(moreSelectedAccessIconColor.toULong()),
                            gridValueHolder.element as Brush?,
                            categorySelectedTextColorBrush,
                            moreUnselectedAccessIconColor,
                            Color(unselectedTextColor.element.toULong()),
                            Color(categoryUnselectedTextColor.toULong()),
                            Color(moreSelectedTextColor.toULong()),
                            colorFilter.element,
                            TYPE.element.dp,
                            tempTextStyle.element
                        )
                    )
                } else {
                    // The list form looks only at the item count: 16 or more items get 50 dp of
                    // bottom padding.
                    val init = if (fragment.moreList!!.size > 15) 50f else 10f

                    LazyColumn(
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
                        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, init.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        content = MoreListScope(
                            fragment,
                            selectedBackgroundColor,
                            categoryUnselectedColor,
                            moreSelectedBackgroundColor,
                            unselectedTextColor,
                            categoryUnselectedTextColor,
                            moreSelectedTextColor,
                            colorFilter
                        )
                    )
                }
            }
        }
    }
}
