/*
 * Composable body that draws an icon button only while the text state is non-empty; both the click
 * handler and the icon read the visible state. The click handler is cached in the composer's
 * remembered slot and reused across recompositions. When the changed flags and shouldSkip show
 * nothing to redraw, the call skips to the group end.
 */
package app.ui2

import composables.ComposableLambdas
import composeruntime.Composer
import composeruntime.MutableState
import kotlin.jvm.internal.Lambda
import widgets.IconButtons

class ClearButtonContent(
    private val text: MutableState<String>,
    private val visible: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) != 2 || !p1.shouldSkip()) {
            if (text.value.isNotEmpty()) {
                p1.startReplaceableGroup(1157296644)
                val invalid: Boolean = p1.changed(visible)
                var onClick: Any? = p1.rememberedValue()
                // Rebuild the handler when visible changed or the slot still holds Empty, so the
                // stored lambda always wraps the current state object.
                if (invalid || onClick === Composer.Companion.Empty) {
                    onClick = PasswordVisibilityToggle(visible)
                    p1.updateRememberedValue(onClick)
                }
                p1.endReplaceableGroup()
                IconButtons.iconButton(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    ComposableLambdas.composableLambda(
                        p1,
                        -688875385,
                        PasswordVisibilityIcon2(visible)
                    ),
                    p1,
                    24576,
                    14
                )
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
