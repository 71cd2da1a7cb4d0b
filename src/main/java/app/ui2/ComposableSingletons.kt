/*
 * Holds three composable lambdas as single shared instances; each one renders a Text with an empty
 * string.
 */
package app.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val emptyTextFieldLambda3: @Composable () -> Unit = { Text("") }
    val emptyTextFieldLambda2: @Composable () -> Unit = { Text("") }
    val emptyTextFieldLambda1: @Composable () -> Unit = { Text("") }
}
