/*
 * Composable lazy-list item lambda that draws one 5 dp dot of a row, filled with selectedColor
 * when index equals selectedIndex and defaultColor otherwise, with a thin fixed-color border and
 * then a gap unless it is the last dot. It keeps no state, so the highlight moves only when the
 * renderer is rebuilt with another selectedIndex.
 */
package com.obvomex.baselibrary.custompost

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Renders one indicator dot of a lazy list, using [selectedColor] for the selected index
 * and a small spacer after every dot but the last.
 */
class ItemDividerRenderer(
    private val selectedIndex: Int,
    private val listSize: Int,
    private val selectedColor: Color,
    private val defaultColor: Color
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The border uses this rectangle shape, not the circle used for clipping.
        val shape = RectangleShape
        if (index == selectedIndex) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(selectedColor)
                    .border(0.5.dp, Color(android.graphics.Color.parseColor("#cfcfcf")), shape)
            )
        } else {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(defaultColor)
                    .border(0.5.dp, Color(android.graphics.Color.parseColor("#cfcfcf")), shape)
            )
        }
        // listSize - 1 is the last index: with listSize 3, indices 0 and 1 get a gap and 2 does
        // not.
        if (index != listSize - 1) {
            // A Spacer has no size of its own, so 2 dp of padding on each side gives a 4 dp gap.
            Spacer(modifier = Modifier.padding(horizontal = 2.dp, vertical = 0.dp))
        }
    }
}
