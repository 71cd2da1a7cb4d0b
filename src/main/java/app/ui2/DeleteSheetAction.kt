/*
 * Builds an AccountOptionsSheet whose "bottom_sheet_screen" argument is "delete", shows it through
 * the host activity's fragment manager, then sets a DeleteAccountListener for the host as its
 * dismiss listener.
 */
package app.ui2

import android.os.Bundle
import kotlin.jvm.internal.Lambda

// Opens the account options sheet on its delete screen.
class DeleteSheetAction(val host: ProfileFragment2) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val sheet: AccountOptionsSheet = AccountOptionsSheet()
        val bundle = Bundle()
        bundle.putString("bottom_sheet_screen", "delete")
        sheet.setArguments(bundle)
        sheet.show(host.requireActivity().getSupportFragmentManager(), sheet.getTag())
        // The listener is attached after show() is called.
        sheet.dismissListener = DeleteAccountListener(host)
    }
}
