/*
 * Picks ic_password_hide while passwordVisible is true and ic_password_show otherwise. Reading the
 * state's value makes Compose redraw the image whenever that value changes.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import app.vallerel.android.R

class PasswordIconContent(val passwordVisible: MutableState<Boolean>) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Image(
      painter = painterResource(if (passwordVisible.value) R.drawable.ic_password_hide else R.drawable.ic_password_show),
      contentDescription = ""
    )
  }
}
