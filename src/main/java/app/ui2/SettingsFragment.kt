package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiRepository
import app.binding.SettingsBinding
import app.ui.core.BaseFragment
import app.ui.listeners.ClickDispatcher
import app.vallerel.android.network.ApiData
import app.vallerel.viewmodel.SettingsViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import settings.SettingListener

/** Settings, opened from Profile: language selection (when the app offers languages) and the app reset. */
class SettingsFragment : BaseFragment<SettingsViewModel, SettingsBinding, ApiRepository>(), SettingListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding =
        SettingsBinding.inflate(inflater, container, false)

    /**
     * A plain ApiRepository, with no wrapper.
     */
    override fun createRepository(): ApiRepository = remoteDataSource.buildApi()

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun getApplicationInstance(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsView.listener = this
        val defaultData = ApiData.getDefaultData(requireContext())
        // The language row is enabled only when the feature's status is exactly 1. A missing
        // add-on counts as disabled.
        binding.settingsView.setLanguageEnabled(defaultData.theme?.subscription_add_ons?.language_support_feature?.status == 1)
    }

    override fun onBackClicked() {
        // The back action goes through the base fragment's title bar handling.
        setTitleBarFragment(AMSTitleBar.LeftButton.BACK, this)
    }

    // the language row
    override fun onSettingsClick() {
        showInHomeActivity(LanguageFragment())
    }

    // the app reset row: HomeActivity's reset (app/ui/listeners/ClickDispatcher case 0): the user's data and language
    // go, the launcher starts again with the getting-started screen
    override fun onSettingsAction() {
        // The fragment's root view is passed as the clicked view.
        ClickDispatcher(requireActivity(), 0).onClick(view)
    }

    override fun onActionClicked() {
    }
}
