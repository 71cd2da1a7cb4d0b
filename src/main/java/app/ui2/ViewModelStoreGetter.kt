/*
 * Returns the hosting activity's ViewModelStore, so fragments share activity-scoped view models;
 * it throws when the fragment is not attached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(val caller: Fragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = caller.requireActivity().viewModelStore
}
