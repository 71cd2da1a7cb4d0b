package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class FragmentCreationExtrasProvider(private val fragment: Fragment) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        fragment.requireActivity().defaultViewModelCreationExtras
}
