/*
 * Returns the host activity's view-model store, so view models obtained through it are shared
 * across the activity.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class StoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
