/*
 * Returns the host activity's ViewModelStore, so view models looked up through it are shared with
 * the activity.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return this.fragment.requireActivity().viewModelStore
  }
}
