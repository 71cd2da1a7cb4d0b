/*
 * Supplies the host activity's view-model store, so the view models live as long as that activity
 * does.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {

        return fragment.requireActivity().viewModelStore
    }
}
