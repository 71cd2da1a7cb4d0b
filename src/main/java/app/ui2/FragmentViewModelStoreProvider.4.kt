package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
