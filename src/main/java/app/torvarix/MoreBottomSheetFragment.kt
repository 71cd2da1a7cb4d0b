/*
 * Hosts the more menu. onCreateView inflates a layout, sizes its status strip, keeps the root view
 * for MoreBottomBarContent to tint, and sets that composable as the ComposeView content. Callers
 * must set moreDataSource, and moreClickListener if taps should be reported, because the
 * composable reads both from here. The composable itself writes moreList and moreBottomBar. The
 * text styles are fixed values that the composables choose from by isCompact and column count.
 */
package app.torvarix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.model.BottomBarItem
import app.model.BottomMenuConfig
import app.ui.theme.AppTheme
import app.ui.theme.ThemeUtils
import app.vallerel.android.R

class MoreBottomSheetFragment : Fragment() {

    var languageRoot: RelativeLayout? = null

    var moreDataSource: MoreDataSource? = null
    var moreClickListener: MoreItemClickListener? = null
    var moreList: List<BottomBarItem>? = null
    var moreBottomBar: BottomMenuConfig? = null

    var composeView: ComposeView? = null

    /**
     * Fixed at true, so every style choice keyed on it takes its compact branch.
     */
    val isCompact: Boolean = true
    /**
     * titleTextStyle, subtitleTextStyle and headlineTextStyle share a four-weight font family from
     * app resources, and each style's fontWeight selects the matching face.
     */
    val titleTextStyle = TextStyle(
        fontFamily = FontFamily(
            Font(
                resId = R.font.poppinslight,
                weight = FontWeight.Light
            ),
            Font(
                resId = R.font.poppinsregular,
                weight = FontWeight.Normal
            ),
            Font(
                resId = R.font.poppinsmedium,
                weight = FontWeight.Medium
            ),
            Font(
                resId = R.font.poppinssemibold,
                weight = FontWeight.SemiBold
            )
        ),
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
    )
    val subtitleTextStyle = TextStyle(
        fontFamily = FontFamily(
            Font(
                resId = R.font.poppinslight,
                weight = FontWeight.Light
            ),
            Font(
                resId = R.font.poppinsregular,
                weight = FontWeight.Normal
            ),
            Font(
                resId = R.font.poppinsmedium,
                weight = FontWeight.Medium
            ),
            Font(
                resId = R.font.poppinssemibold,
                weight = FontWeight.SemiBold
            )
        ),
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
    )

    val headlineTextStyle = TextStyle(
        fontFamily = FontFamily(
            Font(
                resId = R.font.poppinslight,
                weight = FontWeight.Light
            ),
            Font(
                resId = R.font.poppinsregular,
                weight = FontWeight.Normal
            ),
            Font(
                resId = R.font.poppinsmedium,
                weight = FontWeight.Medium
            ),
            Font(
                resId = R.font.poppinssemibold,
                weight = FontWeight.SemiBold
            )
        ),
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
    )

    /**
     * These three styles use AppTheme.fontFamily. At 14, 12 and 10 sp they are what compact grids
     * of two, three and other column counts use.
     */
    val bodyTextStyle = TextStyle(
        fontFamily = AppTheme.fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    )

    val captionTextStyle = TextStyle(
        fontFamily = AppTheme.fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
    )

    val smallTextStyle = TextStyle(
        fontFamily = AppTheme.fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
    )
    /**
     * -1 means no initial selection has been resolved yet. MoreListItemContent replaces it with
     * the index of an item flagged as selected, and treats null as no selection.
     */
    var selectedIndex: Int? = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        // The !! throws if the layout lacks this view. LayoutParams sizes are in pixels, so the
        // strip spans the full width and is ThemeUtils.defaultAlpha, truncated to Int, pixels
        // tall.
        val ams_status = view.findViewById<View>(R.id.ams_status)!!
        ams_status.setLayoutParams(
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ThemeUtils.defaultAlpha.toInt()
            )
        )
        // Assigned before setContent, so the composable can paint this view when the config sets a
        // view background.
        languageRoot = view.findViewById(R.id.language_root)
        composeView = view.findViewById(R.id.bottomMoreCompose)
        // Set Compose content
        composeView!!.setContent {
            MoreBottomBarContent(this)
        }
        return view
    }
}
