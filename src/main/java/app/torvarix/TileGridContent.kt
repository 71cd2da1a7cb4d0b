/*
 * Fills a lazy grid with one square tile per entry of the fragment's more list. Each call picks
 * the tile shape from the bottom bar settings. For each item it then recomputes the shared colour,
 * brush and tint fields from selectedIndex before drawing the border, fill, optional icon and
 * optional title. A click runs tileClickAction, which changes selectedIndex and resets the compose
 * view's content.
 */
package app.torvarix

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gradientmodel.TileShape

import coil.compose.rememberAsyncImagePainter

/**
 * Grid content of the more bottom sheet: one clickable tile per entry of [MoreBottomSheetFragment.moreList].
 */
//region TileGridContent
internal class TileGridContent(
    private val state: MoreBottomSheetFragment,
     tileColor: Color, selectedBg: Color, unselectedBg: Color,
     contentColor: Color, selectedContent: Color,
     unselectedContent: Color,
     borderBrush: Brush?,
     selectedBrush: Brush?,
     unselectedBrush: Brush?,
     tintColor: Color, selectedTint: Color, unselectedTint: Color,
     tintFilter: ColorFilter?, textLayout: Dp,
     labelStyle: TextStyle
) : (LazyGridScope) -> Unit {
    /**
     * Starting values are replaced for each tile before use, so they only matter until the first
     * tile runs.
     */
    var tileColor= tileColor
    val selectedBg= selectedBg
    val unselectedBg= unselectedBg
    var contentColor= contentColor
    val selectedContent= selectedContent
    val unselectedContent= unselectedContent
    var borderBrush= borderBrush
    /**
     * May be null; the selected tile then uses unselectedBrush instead.
     */
    val selectedBrush: Brush? = selectedBrush
    val unselectedBrush: Brush? = unselectedBrush
    var tintColor= tintColor
    val selectedTint= selectedTint
    val unselectedTint= unselectedTint
    var tintFilter= tintFilter
    /**
     * Serves as the icon's size in both dimensions, not as a text measure.
     */
    var textLayout= textLayout
    var labelStyle= labelStyle

    /**
     * Needs state.moreList and state.moreBottomBar to be set, since both are read with !! inside.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        with(lazyGridScope) {
            // A null bar or any other shape value gives a circle; RoundedCornerShape(20) rounds
            // the corners by 20 percent of the tile's smaller side.
            val shape = when (state.moreBottomBar?.tileShape) {
                TileShape.ROUNDED -> RoundedCornerShape(20)
                TileShape.RECTANGLE -> RectangleShape
                else -> CircleShape
            }
            Log.d("Base Library", "Tile Shape---- $shape------")
            // The count is read from moreList when this runs, and each index is looked up again
            // inside its item.
            items(state.moreList!!.size) { index ->
                // The current colours are picked again for every tile from its selection state.
                tileColor = if (state.selectedIndex == index) selectedBg else unselectedBg
                contentColor = if (state.selectedIndex == index) selectedContent else unselectedContent
                // The brush is drawn as the tile's background fill and forced with !!, so
                // whichever brush a tile ends up with must be non-null.
                borderBrush = if (state.selectedIndex == index && selectedBrush != null) selectedBrush else unselectedBrush
                tintColor = if (state.selectedIndex == index) selectedTint else unselectedTint
                // Runs after tintColor is set, so the filter carries this tile's tint; items
                // without tintIcon show their image in its own colours.
                tintFilter = if (state.moreList!![index].tintIcon) ColorFilter.tint(tintColor) else null

                // Padding comes first so the border, fill and clip sit inside an 8dp gap between
                // tiles; clickable follows clip so the touch ripple stays within the shape.
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .aspectRatio(1f)
                        .border(1.dp, contentColor, shape)
                        .background(borderBrush!!, shape)
                        .clip(shape)
                        .clickable(onClick = tileClickAction(state, index))
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(5.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // An icon is drawn only when showIcon is on and the item has an icon
                        // string not starting with '/'; any other string is handed to Coil's
                        // painter to load.
                        if (state.moreBottomBar!!.showIcon
                            && state.moreList!![index].icon != null
                            && !state.moreList!![index].icon!!.startsWith("/")
                        ) {
                            Log.d("Base Library", "Image Url---- ${state.moreList!![index].icon!!}------")
                            Image(
                                painter = rememberAsyncImagePainter(state.moreList!![index].icon!!),
                                contentDescription = "",
                                modifier = Modifier.size(textLayout).padding(5.dp),
                                colorFilter = tintFilter
                            )
                            // Added only with an icon, spacing it 6dp above the title.
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                        // The title is limited to one line, so a long label is cut with an
                        // ellipsis instead of wrapping.
                        if (state.moreBottomBar!!.showTitle) {
                            Text(
                                text = state.moreList!![index].title.toString(),
                                modifier = Modifier.padding(1.dp),
                                color = tileColor,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = labelStyle
                            )
                        }
                    }
                }
            }
        }
    }

}

//endregion
