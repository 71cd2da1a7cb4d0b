/*
 * Shows the user's apps in a list fed by the view model's state flow, and manages the session
 * around them. Tapping an app stores that app's client id and secret, then opens MainActivity.
 * Logout is a chain: the view model's logout request posts to logoutResult, and a Success there
 * runs performLogout. performLogout wipes the session and restarts MainActivity in a fresh task.
 * onLogout runs the same cleanup directly. onLoginSuccess copies the in-memory session credentials
 * into storage only when none are stored.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.vallerel.android.ui.activities.MainActivity
import app.ui.core.BaseFragment
import config.ApiConfig
import app.binding.MyAppsBinding
import kotlinx.coroutines.launch
import listeners.LogoutListener
import myapps.AmsMyAppsListener
import apps.AppItem
import app.repository.MyAppsRepository
import config.ApiCredentials
import app.rating.openUrl
import app.rating.saveCredentials
import app.vallerel.viewmodel.MyAppsViewModel

class MyAppsFragment :
    BaseFragment<MyAppsViewModel, MyAppsBinding, MyAppsRepository>(),
    LogoutListener,
    AmsMyAppsListener {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MyAppsBinding {
        val binding = MyAppsBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getViewModelClass() = MyAppsViewModel::class.java

    override fun createRepository(): MyAppsRepository =
        MyAppsRepository(
            remoteDataSource.buildApi()
        )

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both registrations point back at this fragment, so events from the view model and the
        // custom view end up in this class's overrides.
        viewModel.listener = this
        binding.myAppsView.setListener(this)
        setupListView()

        // Only a Success result logs the user out. Every other result is ignored, so a failed
        // request leaves the session in place. The observer is tied to the view's lifecycle and
        // stops when the view is destroyed.
        viewModel.logoutResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when (result) {
                    is ApiResult.Success -> {
                        performLogout()
                    }
                    else -> {}
                }
            })
    }

    fun performLogout() {
        Log.d(MyAppsFragment::class.java.name, "Inside logout success")
        // The session is cleared in three places: the in-memory ApiCredentials, the stored cookies
        // and admin token, and the saved credentials.
        ApiCredentials.accessToken = ""
        ApiCredentials.clientId = ""
        ApiCredentials.clientSecret = ""
        requireContext()
            .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .edit {
                remove("auth_cookies")
            }
        requireContext()
            .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .edit {
                remove("admin_token")
            }
        context?.let {
            // Writes "0" as the id and secret. onLoginSuccess treats "0" the same as nothing
            // stored.
            saveCredentials(
                context = it,
                clientId = "0",
                clientSecret = "0",
                mergeAppName = ""
            )
        }
        val intent = Intent(requireContext(), MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so Back
        // cannot return to screens from the old session. finish() also ends the current host
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    override fun setupGridView() {
        // Each state emitted by the flow replaces the grid adapter's data. The collecting
        // coroutine is cancelled when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.myAppsView.mainGridAdapter.submitData(state)
            }
        }
    }

    override fun loadItems() {
        viewModel.performLogout()
    }

    /**
     * onViewCreated calls this method, so the list adapter receives state from the moment the view
     * is created.
     */
    override fun setupListView() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.myAppsView.mainListAdapter.submitData(state)
            }
        }
    }

    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun onItemClick(amsItem: AppItem) {

        // The !! operators throw NullPointerException if the tapped item lacks a client id or
        // secret. A null consentData is saved as "".
        saveCredentials(
            context = requireContext(),
            clientId = amsItem.clientId!!,
            clientSecret = amsItem.clientSecret!!,
            mergeAppName = amsItem.consentData.orEmpty()
        )

        // No task flags are set here, unlike in performLogout, so the current activity stays on
        // the back stack.
        requireContext().startActivity(Intent(context, MainActivity::class.java))
    }

    override fun onRefresh() {}
    override fun hideKeyboardAndClearQuery() {
        // The keyboard is hidden only while both the view and the activity exist. The search query
        // is reset either way.
        view?.let { currentView ->
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentView.windowToken, 0)
            }
        }
        viewModel.searchQuery = ""
    }

    override fun onSearchSubmitted(text: String) {
        // The query is stored first, so it is kept even when there is no view left to hide the
        // keyboard from.
        viewModel.searchQuery = text
        view?.let { currentView ->
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentView.windowToken, 0)
            }
        }
    }

    fun onLoginSuccess() {
        val storedClientIdForToken =
            requireContext()
                .getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                .getString("client_id", "")
                .toString()
        // Fall back to the session credentials when none are stored yet
        if (storedClientIdForToken == "0" || storedClientIdForToken.isEmpty()) {
            storedClientIdForToken.let {
                val storedCS =
                    requireContext()
                        .getSharedPreferences(
                            "CMS_SHARED_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .getString(
                            "client_secret",
                            ""
                        )
                        .toString()
                // Session credentials are copied into storage only when both the stored id and the
                // stored secret are "0" or empty. For example, a stored id of "0" with a stored
                // secret of "abc" leaves storage unchanged.
                if (storedCS == "0" || storedCS.isEmpty()) {
                    saveCredentials(
                        context = requireContext(),
                        clientId = ApiCredentials.clientId,
                        clientSecret = ApiCredentials.clientSecret,
                        mergeAppName = ""
                    )
                }
            }
        }
        startActivity(Intent(context, MainActivity::class.java))
    }

    override fun onLogout() {
        Log.d(
            MyAppsFragment::class.java.name,
            "-------------inside on login error------------------"
        )
        // Runs the same local cleanup as a successful logout request, but without going through
        // the view model.
        performLogout()
    }

    override fun openWebsite() {
        openUrl(requireContext(), "https://app.platform.example/")
    }
}
