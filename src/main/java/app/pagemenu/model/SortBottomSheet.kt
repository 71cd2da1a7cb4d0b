/*
 * Shows a bottom-sheet dialog whose content is built with Compose. The content is a header with a
 * title and a close control, a divider, and then one row for each entry in sortOptions.values.
 * Callers set sortOptions and listener on the instance before showing it. Both are read when the
 * content composes, and since they are plain fields rather than Compose state, later changes do
 * not redraw the sheet. Tapping a row reports that row's name and dismisses the sheet, while the
 * close control dismisses and then calls onApply. Each row's marker only reflects the sortCheck
 * value it was given, and tapping never changes it on the sheet.
 */
package app.pagemenu.model

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.vallerel.android.R

import java.util.HashMap

import app.ui.theme.AppTheme

class SortBottomSheet : BottomSheetDialogFragment() {

    /**
     * When this is null, or its values are null or empty, the sheet shows only the header and
     * divider, with no rows.
     */
    var sortOptions: SortOptions? = null
    /**
     * May be null, in which case taps still dismiss the sheet but nothing is reported.
     */
    var listener: SortSelectionListener? = null
    val sortValueById = HashMap<Int, AMSValueList>()

    /**
     * Used only as a holder for two text styles: h1 styles the title and h2 styles each row label.
     */
    val sheetStyle = Typography(
        h1 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.fontFamily
        ),
        h2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.fontFamily
        )
    )

    override fun onCreate(bundle: android.os.Bundle?) {
        super.onCreate(bundle)
        // This runs in onCreate so the theme is set before the dialog is built, because
        // DialogFragment applies the style when it creates the dialog.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment view's
            // lifecycle, not to detaching from the window, so the content lives exactly as long as
            // the fragment's view.
            setViewCompositionStrategy(
                androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SortSheetContent()
            }
        }
    }

    @Composable
    fun SortSheetContent() {
        // The white background has 20dp rounded top corners and square bottom corners, so it meets
        // the bottom edge of the screen.
        Box(
            modifier = Modifier
                .background(
                    Color.White,
                    RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.7.dp, bottom = 8.dp)
            ) {
                // Header: title and close button
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .padding(bottom = 12.3.dp)
                ) {
                    Text(
                        text = "Sort by",
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .align(Alignment.TopStart),
                        style = sheetStyle.h1
                    )

                    // The close control is a light grey circle holding the close icon, and the
                    // whole circle is the tap target.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .background(
                                Color(0xFF999999).copy(alpha = 0.1f),
                                androidx.compose.foundation.shape.CircleShape
                            )
                            .clip(androidx.compose.foundation.shape.RoundedCornerShape(7.dp))
                            .clickable {
                                // The sheet is dismissed first, and only then is the listener told
                                // through onApply.
                                dismiss()
                                listener?.onApply()
                            }
                    ) {
                        Image(
                            painter = androidx.compose.ui.res.painterResource(R.drawable.ic_close),
                            contentDescription = "",
                            modifier = Modifier
                                .size(27.dp, 24.dp)
                                .padding(vertical = 6.dp)
                                .align(Alignment.TopEnd)
                        )
                    }
                }

                // Divider below the header
                Box(
                    modifier = Modifier
                        .padding(bottom = 30.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFebebeb))
                )

                // Both a null sortOptions and a null values list fall back to an empty list here.
                val values = sortOptions?.values ?: emptyList()
                if (values.isNotEmpty()) {
                    // Rows keep the order of the list, and a null sortName is shown as an empty
                    // label.
                    for (item in values) {
                        SortItemRow(
                            sortId = item.sortId,
                            text = item.sortName ?: "",
                            checked = item.sortCheck
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun SortItemRow(
        sortId: Int,
        text: String,
        checked: Boolean
    ) {
        // The clickable comes after padding and fillMaxWidth in the modifier chain. This keeps the
        // 16dp side margins and the 42dp bottom gap outside the tap area.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 42.dp)
                .fillMaxWidth()
                .clickable {
                    // Only the label text is passed on, not sortId. A null name therefore arrives
                    // as an empty string, and two items with the same name cannot be told apart.
                    listener?.onSortSelected(text)
                    dismiss()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The marker is display only: its change callback does nothing, and the enclosing
            // row's clickable handles the tap.
            SortCheckableRow(
                modifier = Modifier,
                checked = checked,
                onCheckedChange = {}
            )

            // weight(1f) gives the label all the row width left after the 24dp marker and the 10dp
            // gap.
            Text(
                text = text,
                style = sheetStyle.h2,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f)
            )
        }
    }

    /**
     * Draws a 24dp circle with a 1dp grey border. When checked, the circle is filled black with a
     * white 16dp check; otherwise it is an empty white circle.
     */
    @Composable
    fun SortCheckableRow(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        Box(
            modifier = modifier
                .size(24.dp)
                .background(
                    color = if (checked) Color.Black else Color.White,
                    shape = androidx.compose.foundation.shape.CircleShape
                )
                .border(
                    width = 1.dp,
                    color = androidx.compose.ui.graphics.Color(0xFF999999),
                    shape = androidx.compose.foundation.shape.CircleShape
                ),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            if (checked) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = androidx.compose.ui.graphics.Color(0xFFFFFFFF)
                )
            }
        }
    }
}
