package app.ui2

import android.os.Bundle
import r0.h1_2

class LogoutBottomSheetAction(
    private val userName: h1_2<String>,
    private val loading: h1_2<Boolean>,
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
        sheet.dismissListener = LogoutActionCallback(userName, loading, fragment)
    }
}
