/*
 * Counts taps and, 200 ms after each tap, calls onPrimaryClick if the count is 1 or
 * onSecondaryClick if it is 2, then resets the count.
 */
package app.torvarix

import android.os.Handler
import android.view.View

class DebouncedClickListener(
    private var listener: ViewActionListener?
) : View.OnClickListener {
    private val handler = Handler()
    private var isClicking = false
    private var clickCount = 0
    private var delayMillis = 200L

    override fun onClick(v: View) {
        if (isClicking) return
        isClicking = true

        clickCount++

        handler.postDelayed({
            // Two quick taps: the first runnable sees 2, fires the secondary callback and resets;
            // the second runnable sees 0 and calls nothing.
            if (clickCount == 1) {
                listener?.onPrimaryClick(v)
            } else if (clickCount == 2) {
                listener?.onSecondaryClick(v)
            }
            clickCount = 0
        }, delayMillis)
        isClicking = false
    }
}
