/*
 * Returns the host activity's ViewModelStore, so view models are shared at activity scope; throws
 * when detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class ActivityViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = fragment.requireActivity().viewModelStore
}
