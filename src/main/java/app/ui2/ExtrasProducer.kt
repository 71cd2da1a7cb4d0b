/*
 * Returns the host activity's default view-model creation extras on each call; requireActivity
 * throws while the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
