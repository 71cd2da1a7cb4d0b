package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelStoreProvider(
    private val fragment: Fragment
) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.requireActivity().viewModelStore
    }
}
