package app.ui.core

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The screens' base: inflates the binding ([createBinding]), builds the repository ([createRepository]) with the
 * API client of [remoteDataSource], and the view-model of [getViewModelClass] through a factory that hands it in.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : Any> : Fragment() {

    /**
     * Each fragment builds its own data source, and each buildApi call makes a new client.
     */
    val remoteDataSource = RemoteDataSource()

    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading binding outside
     * that window throws NullPointerException.
     */
    private var _binding: B? = null
    private var _viewModel: VM? = null

    /**
     * The JvmName keeps this getter apart from getBinding() below; both would otherwise compile to
     * the same JVM signature.
     */
    @get:JvmName("binding")
    val binding: B
        get() = _binding!!

    @get:JvmName("viewModel")
    val viewModel: VM
        get() = _viewModel!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun createRepository(): R

    abstract fun getViewModelClass(): Class<VM>

    abstract fun getApplicationInstance(): Application

    /** Called when the user asks to load again after an error. */
    open fun onRetry() {}

    fun getBinding(): B = binding

    fun getViewModel(): VM = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is made first. ViewModelProvider returns the view-model already stored for
        // this fragment, so the factory runs only the first time, not after the view is recreated.
        _binding = createBinding(inflater, container)
        val factory = RepositoryViewModelFactory(createRepository(), getApplicationInstance())
        _viewModel = ViewModelProvider(this, factory)[getViewModelClass()]
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment stays on the back
        // stack; the view-model is kept.
        _binding = null
    }

    /** Shows [fragment] over this one: through HomeActivity when it hosts this screen, else in the container that holds this fragment; back returns here. */
    fun showInHomeActivity(fragment: Fragment) {
        val host = activity
        if (host is HomeActivity) {
            host.showFragment(fragment, true)
            return
        }
        // The parent view's id is used as the container, so this fragment's view must sit directly
        // in a container that has an id.
        val containerId = (requireView().parent as View).id
        parentFragmentManager.beginTransaction()
            .hide(this)
            .add(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** The title bar's left button for [fragment]: BACK leaves it, MENU opens HomeActivity's side menu. */
    fun setTitleBarFragment(leftButton: AMSTitleBar.LeftButton, fragment: Fragment) {
        val host = fragment.activity
        if (host is HomeActivity) {
            host.onTitleBarButtonClick(leftButton, fragment)
        } else if (leftButton == AMSTitleBar.LeftButton.BACK) {
            fragment.parentFragmentManager.popBackStack()
        }
    }

    /** Creates the view-models, whose constructors take the repository (and the Application for AndroidViewModels). */
    class RepositoryViewModelFactory(
        private val repository: Any,
        private val application: Application,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The first constructor that matches wins: either one that takes only the repository,
            // or one that takes the repository and then the Application.
            for (constructor in modelClass.constructors) {
                val types = constructor.parameterTypes
                if (types.size == 1 && types[0].isInstance(repository)) {
                    return constructor.newInstance(repository) as T
                }
                if (types.size == 2 && types[0].isInstance(repository) && types[1].isInstance(application)) {
                    return constructor.newInstance(repository, application) as T
                }
            }
            // This fails at creation time when no constructor accepts this repository.
            throw IllegalArgumentException("No constructor of ${modelClass.name} takes ${repository.javaClass.name}")
        }
    }
}
