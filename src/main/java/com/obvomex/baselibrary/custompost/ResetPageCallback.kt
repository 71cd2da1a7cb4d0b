/*
 * Click handler whose only effect is a long-press haptic through the given HapticFeedback; it
 * changes no state.
 */
package com.obvomex.baselibrary.custompost

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Calls [onReset] with 0.
 */

class ResetPageCallback(
    private val onReset: HapticFeedback
) : Function0<Unit> {
    override fun invoke() {
        onReset.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
