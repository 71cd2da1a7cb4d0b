/*
 * Supplies the hosting activity's default view-model creation extras, read anew on each invoke;
 * requireActivity throws when the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasGetter(val caller: Fragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras = caller.requireActivity().defaultViewModelCreationExtras
}
