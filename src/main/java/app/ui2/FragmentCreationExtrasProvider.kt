/*
 * Supplies the host activity's default CreationExtras; requireActivity throws if the fragment is
 * not attached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    return this.fragment.requireActivity().defaultViewModelCreationExtras
  }
}
