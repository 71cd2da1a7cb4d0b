package app.ui2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiRepository
import app.binding.SettingsBinding
import app.ui.core.BaseFragment
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import app.vallerel.viewmodel.SettingsViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import settings.SettingListener

/** Settings, opened from Profile: language selection (when the app offers languages) and the app reset. */
class SettingsFragment : BaseFragment<SettingsViewModel, SettingsBinding, ApiRepository>(), SettingListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding =
        SettingsBinding.inflate(inflater, container, false)

    override fun createRepository(): ApiRepository = remoteDataSource.buildApi()

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun getApplicationInstance(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsView.listener = this
        val defaultData = ApiData.getDefaultData(requireContext())
        binding.settingsView.setLanguageEnabled(defaultData.theme?.subscription_add_ons?.language_support_feature?.status == 1)
    }

    override fun onBackClicked() {
        setTitleBarFragment(AMSTitleBar.LeftButton.BACK, this)
    }

    // the language row
    override fun onSettingsClick() {
        showInHomeActivity(LanguageFragment())
    }

    // the app reset row: what HomeActivity's reset (app/ui/listeners/ClickDispatcher case 0, left out with the other
    // screens' cases there) does: the user's data and language go, the app starts again at the launcher
    override fun onSettingsAction() {
        val activity = requireActivity() as HomeActivity
        val prefs = activity.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
        listOf(
            "isLoggedIn", "login_data", "user_profile_data", "cart_products", "recently_viewed_products", "local",
            "language", "selected_language_code", "selected_language_name", "dashboard_data",
        ).forEach { prefs.remove(it) }
        prefs.apply()
        activity.setLanguage("en")
        val intent = Intent(activity, MainActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("from_app_launch", false)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun onActionClicked() {
    }
}
