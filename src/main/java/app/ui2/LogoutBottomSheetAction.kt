/*
 * Opens the account options sheet on its logout screen and wires a LogoutActionCallback so that
 * confirming performs the logout.
 */
package app.ui2

import android.os.Bundle
import androidx.compose.runtime.MutableState

class LogoutBottomSheetAction(
    private val userName: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val fragment: ProfileFragment2
) : () -> Unit {
    override fun invoke() {
        val sheet = AccountOptionsSheet()
        val bundle = Bundle()
        bundle.putString("bottom_sheet_screen", "logout")
        sheet.setArguments(bundle)
        sheet.show(
            fragment.requireActivity().getSupportFragmentManager(),
            sheet.getTag()
        )
        // The listener is attached just after show(). The sheet's actions read dismissListener
        // only when they run, so it only has to be set before the user taps.
        sheet.dismissListener = LogoutActionCallback(userName, loading, fragment)
    }
}
