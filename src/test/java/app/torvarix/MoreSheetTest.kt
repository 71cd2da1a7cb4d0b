package app.torvarix

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.BottomBarItem
import app.model.BottomMenuConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun tapOnTileOfTheMoreGridSelectsItAndReachesTheListener() {
        val items = listOf(BottomBarItem("Orders"), BottomBarItem("Blog"), BottomBarItem("Pages"))
        val sheet = MoreBottomSheetFragment()
        // The grid reads the list and the configuration from this source, so it is set before the
        // content is composed.
        sheet.moreDataSource = object : MoreDataSource {
            override fun getMoreList() = items
            // Grid mode with maxItem equal to the item count, so every item is a tile.
            override fun getMoreBottomBar() = BottomMenuConfig(showAsGrid = true, maxItem = 3, showIcon = false)
        }
        val taps = mutableListOf<Pair<BottomBarItem, Int>>()
        sheet.moreClickListener = object : MoreItemClickListener {
            override fun onMoreItemClick(item: BottomBarItem, position: Int) {
                taps += item to position
            }
        }
        // The sheet's ComposeView needs the activity and the UI thread; it must exist before
        // setContent.
        rule.runOnUiThread { sheet.composeView = ComposeView(rule.activity) }
        rule.setContent { MoreBottomBarContent(sheet) }

        rule.onNodeWithText("Blog").performClick()

        // The position is the index in getMoreList: "Blog" is 1, and selectedIndex follows it.
        assertEquals(listOf(items[1] to 1), taps)
        assertEquals(1, sheet.selectedIndex)
    }
}
