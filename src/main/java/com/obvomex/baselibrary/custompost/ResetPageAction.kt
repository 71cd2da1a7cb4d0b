package com.obvomex.baselibrary.custompost

/**
 * Calls [onReset] with 0.
 */

class ResetPageAction(
    private val onReset: p1.a_2
) : Function0<Unit> {
    override fun invoke() {
        onReset.a(0)
    }
}
