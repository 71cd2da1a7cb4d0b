/*
 * Copies a triple's second element into the first reference and its first element into the second,
 * ignoring the third element. Any value that is not a Triple makes the cast fail.
 */
package app.ui2

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicReference

class PairValueObserver(private val firstRef:AtomicReference<String?>,private val secondRef:AtomicReference<String?>):Observer<Any?>{
    override fun onChanged(t: Any?) {
        val result=t as Triple<*, *, *>
        firstRef.set(result.second as String?)
        secondRef.set(result.first as String?)
    }
}
