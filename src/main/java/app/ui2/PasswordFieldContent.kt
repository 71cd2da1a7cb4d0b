/*
 * Shows the visibility button only while the query holds at least one character. Its click handler
 * is remembered per visibilityState, so recomposition reuses the same PasswordVisibilityToggle,
 * and the icon reads that same state.
 */
package app.ui2

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PasswordFieldContent(
  val queryState: MutableState<String>,
  val visibilityState: MutableState<Boolean>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (this.queryState.value.length > 0) {
      val onClick = remember(this.visibilityState) { PasswordVisibilityToggle(this.visibilityState) }
      IconButton(onClick = onClick, content = PasswordIconContent(this.visibilityState))
    }
  }
}
