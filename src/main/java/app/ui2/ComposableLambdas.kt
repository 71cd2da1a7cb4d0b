/*
 * Holds two objects with identical bodies, each wrapped in its own z0.a_2 built from a numeric
 * key, the object itself and false. Both cast their first argument to r0.j_2 and their second to a
 * number, then branch on that number.
 */
package app.ui2

/**
 * Composable lambda singletons that render an empty text.
 */
object ComposableLambdas {
    val emptyTextContent : z0.a_2 = z0.a_2(
            48273723, EmptyTextContent, false
    )

    object EmptyTextContent : (Any, Any) -> Unit {
        override fun invoke(p1: Any, p2: Any) {
            val composer = p1 as r0.j_2
            val changed = (p2 as Number).toInt()
            // Only the bits selected by 0xb are compared: changed 3 gives 3, not 2, so l0.h5_2.b
            // runs; changed 6 gives 2, and then the call is skipped only when composer.r() returns
            // true.
            if ((changed and 0x0000000b) != 2 || !composer.r()) {
                l0.h5_2.b(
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
                    131070)
            } else {
                // Reached only when the masked value is 2 and composer.r() is true; l0.h5_2.b is
                // not called on this path.
                composer.w()
            }
        }
    }

    val emptyTextContentAlt : z0.a_2 = z0.a_2(
            302663130, EmptyTextContentAlt, false
    )

    /**
     * Branches exactly like EmptyTextContent; only the key given to its z0.a_2 wrapper differs.
     */
    object EmptyTextContentAlt : (Any, Any) -> Unit {
        override fun invoke(p1: Any, p2: Any) {
            val composer = p1 as r0.j_2
            val changed = (p2 as Number).toInt()
            if ((changed and 0x0000000b) != 2 || !composer.r()) {
                l0.h5_2.b(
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
                    131070)
            } else {
                composer.w()
            }
        }
    }
}
