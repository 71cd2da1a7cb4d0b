package app.ui2

/**
 * Dismisses the account options sheet first, then calls its dismiss listener, if set.
 */
class DismissDialogAction2(private val dialog: AccountOptionsSheet) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        dialog.dismissListener?.onConfirm()
    }
}
