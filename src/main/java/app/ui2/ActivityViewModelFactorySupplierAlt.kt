/*
 * Reads the host activity's default ViewModelProvider.Factory at call time, and throws if the
 * fragment has no activity.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class ActivityViewModelFactorySupplierAlt(
    private val fragment: Fragment,
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
