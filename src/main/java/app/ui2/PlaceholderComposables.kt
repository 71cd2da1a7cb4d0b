/*
 * Holds three composable bodies that each draw an empty string as text, with every style argument
 * left null or zero. Each body is wrapped in its own ComposableLambda holder. The holder pairs the
 * body object with a distinct integer key and false, so the three placeholders stay separate
 * instances even though they render identically.
 */
package app.ui2

import androidx.compose.runtime.Composer
import composables.TextComposables
import composition.ComposableLambda

object PlaceholderComposables {
    /**
     * The first empty-text body, passed to emptyContentA; it has no state, so one object serves
     * every use.
     */
    object EmptyTextComposableA : Function2<Composer?, Int, Unit> {
        override fun invoke(composer: Composer?, changed: Int) {
            // Returns through skipToGroupEnd when the changed-flag test passes and the composer is
            // skipping, so the empty text is not emitted again.
            if ((changed and 11) == 2 && composer!!.skipping) {
                composer.skipToGroupEnd()
                return
            }
            TextComposables.Text(
                "",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070
            )
        }
    }

    /**
     * Wraps EmptyTextComposableA under a key that differs from the B and C holders' keys.
     */
    val emptyContentA: ComposableLambda = ComposableLambda(
        -1152328329,
        EmptyTextComposableA,
        false
    )

    /**
     * Same body as A, kept as a separate object so that emptyContentB wraps its own instance.
     */
    object EmptyTextComposableB : Function2<Composer?, Int, Unit> {
        override fun invoke(composer: Composer?, changed: Int) {
            // Same skip rule as A: no text is emitted when the composer is skipping and the flag
            // test passes.
            if ((changed and 11) == 2 && composer!!.skipping) {
                composer.skipToGroupEnd()
                return
            }
            TextComposables.Text(
                "",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070
            )
        }
    }

    /**
     * Wraps EmptyTextComposableB under its own key.
     */
    val emptyContentB: ComposableLambda =
        ComposableLambda(1191635616, EmptyTextComposableB, false)

    /**
     * Third copy of the empty-text body, used only by emptyContentC.
     */
    object EmptyTextComposableC : Function2<Composer?, Int, Unit> {
        override fun invoke(composer: Composer?, changed: Int) {
            if ((changed and 11) == 2 && composer!!.skipping) {
                composer.skipToGroupEnd()
                return
            }
            TextComposables.Text(
                "",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070
            )
        }
    }

    /**
     * Wraps EmptyTextComposableC under its own key, distinct from both other holders.
     */
    val emptyContentC: ComposableLambda =
        ComposableLambda(208642239, EmptyTextComposableC, false)
}
