/*
 * Returns the hosting activity's default ViewModel factory on each call, so view models come from
 * activity scope; it throws when the fragment is not attached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryGetter(val caller: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = caller.requireActivity().defaultViewModelProviderFactory
}
