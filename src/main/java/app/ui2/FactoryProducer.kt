package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return androidx.appcompat.widget.j1_2.a(fragment, "requireActivity().defaultViewModelProviderFactory")
    }
}
