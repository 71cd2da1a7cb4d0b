package app.ui2

import androidx.fragment.app.Fragment

internal class ActivityViewModelFactorySupplier(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
