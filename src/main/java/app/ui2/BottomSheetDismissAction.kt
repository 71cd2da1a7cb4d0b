/*
 * Closes the account options sheet first, then reports a cancel to its listener, if one is set.
 */
package app.ui2

class BottomSheetDismissAction(
    private val sheet: AccountOptionsSheet
) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        sheet.dismissListener?.onCancel()
    }
}
