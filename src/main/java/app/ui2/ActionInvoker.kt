/*
 * Wraps a no-argument action so each invoke runs it once.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class ActionInvoker(
	val action: Function0<Unit>
) : Lambda<Unit>(
	0
), Function0<Unit> {
	override fun invoke() {
		action.invoke()
	}
}
