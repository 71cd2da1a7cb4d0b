/*
 * While text is non-empty, the lambda remembers a ClearAction built around isEmptyState and passes
 * it, with ClearIconContent, to l0.a2_2.a; with empty text nothing is emitted.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Shows a clear button while the text is not empty.
 */
class PlaceholderContent(
    private val text: MutableState<String>,
    private val isEmptyState: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body when the changed flags report no new input and the composer allows
        // skipping.
        val skipping = (changed and 0xB) == 2 && composer.skipping
        if (skipping) {
            composer.skipToGroupEnd()
            return
        }
        val currentText = text.value
        if (currentText.isNotEmpty()) {
            composer.startReplaceableGroup(1157296644)
            val targetState = isEmptyState
            val requiresInvalidation = composer.changed(targetState)
            var onClickHandler = composer.rememberedValue()
            // The handler is rebuilt only when isEmptyState changed or nothing is remembered yet,
            // so recompositions reuse the same lambda.
            if (requiresInvalidation || onClickHandler == Composer.Empty) {
                onClickHandler = ClearAction(targetState)
                composer.updateRememberedValue(onClickHandler)
            }
            composer.endReplaceableGroup()
            l0.a2_2.a(
                onClickHandler as (() -> Unit),
                null,
                false,
                null,
                z0.b_2.b(composer, 1338407006, ClearIconContent(targetState)),
                composer,
                24576,
                14
            )
        }
    }
}
