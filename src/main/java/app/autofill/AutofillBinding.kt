/*
 * Binds a view to an autofill tree, looking up the system AutofillManager at construction, which
 * throws when absent, and opting the view into autofill.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.autofill.AutofillTree

class AutofillBinding(
    val view: View,
    val store: AutofillTree,
) : AutofillHost {

    val autofillManager = view.context.getSystemService(
        AutofillManager::class.java
    ) ?: throw IllegalStateException(
        "Autofill service could not be located."
    )

    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
