/*
 * Reports a confirm to the sheet's listener, if one is set, and leaves the sheet open.
 */
package app.ui2

class BottomSheetShowAction(
    private val sheet: AccountOptionsSheet
) : () -> Unit {
    override fun invoke() {
        sheet.dismissListener?.onConfirm()
    }
}
