/*
 * Closes the captured sheet and then, if it has a dismiss listener, reports the close to it as a
 * cancel.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class DialogDismissAction(private val dialog: AccountOptionsSheet) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        dialog.dismissListener?.also { it.onCancel() }
    }
}
