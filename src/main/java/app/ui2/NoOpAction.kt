/*
 * Single shared zero-argument action that does nothing, for places that require a callback.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
