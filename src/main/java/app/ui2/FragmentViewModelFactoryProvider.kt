/*
 * Returns the host activity's default ViewModelProvider.Factory, so view models are built as the
 * activity would build them.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return this.fragment.requireActivity().defaultViewModelProviderFactory
  }
}
