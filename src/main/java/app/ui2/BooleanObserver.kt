package app.ui2

import androidx.lifecycle.Observer

class BooleanObserver(val owner: LoginFragment) : Observer<Boolean> {
    /**
     * Neither true nor false changes any state; only the owner reference is kept.
     */
    override fun onChanged(value: Boolean) {
        if (value) {
            // The logged-in state needs no further handling here
        }
    }
}
