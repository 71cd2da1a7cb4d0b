/*
 * Each call returns the host activity's default CreationExtras, so it throws when the fragment is
 * detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

internal class ActivityCreationExtrasSupplier(
    private val fragment: Fragment,
) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
