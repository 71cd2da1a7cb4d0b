package app.ui2

/**
 * Dismisses the sheet first, then calls onConfirm on its dismissListener if one is set.
 */
internal class DismissAction(val sheet: AccountOptionsSheet) : Function0<Unit> {

    override fun invoke(): Unit {
        sheet.dismiss()
        val dismissListener = sheet.dismissListener
        if (dismissListener != null) {
            dismissListener.onConfirm()
        }
    }
}
