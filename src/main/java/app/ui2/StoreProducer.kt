package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import util.FragmentUtils

class StoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return FragmentUtils.activityViewModelStore(fragment, "requireActivity().viewModelStore")
    }
}
