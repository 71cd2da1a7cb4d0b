package app.ui2

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData

// A multiselect checkout field's options as a checklist; Done hands the list (with isSelected set) to the callback.
class MultiSelectionDialog(
    private val ctx: Context,
    private val options: ArrayList<MultipleOptionData>
) : DialogFragment() {

    /**
     * Until openDialog sets a callback, OK closes the dialog and nothing else happens.
     */
    private var onDone: (List<MultipleOptionData>) -> Unit = {}

    /**
     * Returns the same fragment so the callback can be set and show() chained in one expression.
     */
    fun openDialog(onDone: (List<MultipleOptionData>) -> Unit): MultiSelectionDialog {
        this.onDone = onDone
        return this
    }

    /**
     * Each tick writes into the shared option at once, so OK hands on the same list with every
     * toggle applied.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(ctx)
            .setMultiChoiceItems(
                options.map { it.name }.toTypedArray(),
                options.map { it.isSelected }.toBooleanArray()
            ) { _, which, isChecked -> options[which].isSelected = isChecked }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDone(options) }
            .create()
}
