package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import app.callbacks.ActionCallback
import app.vallerel.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that asks to confirm an account action: its argument "bottom_sheet_screen" is "logout", "delete" or
 * "language". The answer goes to [dismissListener].
 */
class AccountOptionsSheet : BottomSheetDialogFragment() {
    var dismissListener: ActionCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        // The content is chosen from the arguments each time the view is created.
        view.findViewById<ComposeView>(R.id.bottomMoreCompose).setContent {
            // A missing argument or any unknown value falls through to the language sheet.
            when (arguments?.getString("bottom_sheet_screen")) {
                "logout" -> LogoutContent()
                "delete" -> DeleteAccountContent()
                else -> LanguageContent()
            }
        }
        return view
    }

    @Composable
    fun LogoutContent() {
        SheetContent(getString(R.string.want_to_logout), getString(R.string.logout), BottomSheetDismissAction(this)) {
            // The sheet is dismissed first, and only then is the follow-up action run.
            dismiss()
            BottomSheetShowAction(this).invoke()
        }
    }

    @Composable
    fun DeleteAccountContent() {
        SheetContent(getString(R.string.want_to_delete_account), getString(R.string._deleteAccount), DialogDismissAction(this), DismissDialogAction2(this))
    }

    @Composable
    fun LanguageContent() {
        SheetContent(getString(R.string.want_to_change_language), getString(R.string.yes), DialogDismissAction(this), DismissAction(this))
    }

    @Composable
    fun SheetContent(message: String, confirm: String, onCancel: () -> Unit, onConfirm: () -> Unit) {
        // All three variants share this layout, so only the message, the confirm label and the two
        // actions differ.
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            Text(message, fontSize = 16.sp, color = colorResource(R.color.black))
            Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                // Cancel always comes first; the confirming button sits at the right end in red.
                TextButton(onClick = onCancel) { Text(getString(R.string.cancel), color = colorResource(R.color.butBlue)) }
                TextButton(onClick = onConfirm) { Text(confirm, color = colorResource(R.color.red)) }
            }
        }
    }
}
