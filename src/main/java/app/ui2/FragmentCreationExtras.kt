/*
 * Despite the name, returns the host activity's default creation extras, not the fragment's;
 * throws when detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtras(val fragment: Fragment) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {

        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
