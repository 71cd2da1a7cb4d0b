/*
 * Three function objects supply the ViewModelStore, factory and creation extras that a view-model
 * lookup needs. Each reads its value through a helper only when invoked, not at construction,
 * passing the fragment and a label string.
 */
package app.ui2

import androidx.appcompat.widget.AppCompatUtils
import androidx.appcompat.widget.ViewModelFactoryUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import fragments.FragmentUtils

class FragmentViewModelStoreProvider(
    private val fragment: Fragment?
) : () -> ViewModelStore {

    /**
     * The fragment may be null here and is handed on to FragmentUtils unchanged.
     */
    override fun invoke(): ViewModelStore {
        return FragmentUtils.viewModelStore(
            fragment,
            "requireActivity().viewModelStore"
        )
    }
}
class FragmentViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * Unlike the other two providers, this one needs a non-null fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactoryUtils.defaultViewModelProviderFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
    }
}
class FragmentCreationExtrasProvider(
    private val fragment: Fragment?
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return AppCompatUtils.defaultViewModelCreationExtras(
            fragment,
            "requireActivity().defaultViewModelCreationExtras"
        )
    }
}
