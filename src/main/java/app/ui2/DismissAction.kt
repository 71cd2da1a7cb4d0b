package app.ui2

internal class DismissAction(val sheet: LanguageBottomSheet) : Function0<Any?> {

    override fun invoke(): Unit {
        sheet.dismiss()
        val dismissListener = sheet.dismissListener
        if (dismissListener != null) {
            dismissListener.onAction()
        }
    }
}
