/*
 * Fragment that shows one web page in an AMSSimpleWebView under a fixed Terms & Conditions
 * heading, loading the address passed in its url argument. It builds its own view binding by hand,
 * pairs a splash repository with the app init view model, and registers a back-press callback tied
 * to its lifecycle. Back presses remove the fragment through the home activity when hosted there
 * and pop the back stack otherwise.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import android.util.Log
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.api.ApiRepository
import app.vallerel.android.R
import app.vallerel.android.ui.activities.HomeActivity
import app.ui.core.ApiUtils
import app.ui.core.BaseFragment
import com.obvomex.baselibrary.webview.AMSSimpleWebView
import app.binding.SimpleWebBinding
import app.repository.SplashRepository
import app.vallerel.viewmodel.AppInitViewModel

class SimpleWebViewFragment : BaseFragment<AppInitViewModel, ViewBinding, ApiUtils>() {
    override fun getApplicationInstance(): Application =
        requireActivity().application

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The root is inflated without attaching to the parent and must be a FrameLayout for the
        // cast below.
        val root = layoutInflater.inflate(R.layout.fragment_simple_web_view, parent, false)
        val simpleWebView = ViewBindings.findChildViewById<AMSSimpleWebView>(root, R.id.simple_webview)
        // A missing web view fails at once with an exception naming the resource of the missing
        // id.
        if (simpleWebView == null) {
            val name = root.resources.getResourceName(R.id.simple_webview)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        return SimpleWebBinding(
            root as FrameLayout,
            simpleWebView,
        )
    }

    override fun createRepository(): ApiUtils {
        return SplashRepository(remoteDataSource.buildApi())
    }

    override fun getViewModelClass() = AppInitViewModel::class.java


    /**
     * Assigned in onViewCreated; lateinit makes any read before that throw.
     */
    lateinit var amsSimpleWebview: AMSSimpleWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity no back-press callback is registered.
        val activity = activity ?: return

        // Passing this as owner ties the callback to the fragment's lifecycle, so it is removed
        // when that lifecycle is destroyed.
        activity.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Failures while closing, such as the fragment no longer having an activity,
                    // are printed and otherwise ignored.
                    try {
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).removeFragment(this@SimpleWebViewFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            Log.d("WebviewMain", "ActivityCreated")
            val bundle = arguments
            // The cast holds because createBinding always returns a SimpleWebBinding.
            amsSimpleWebview = (binding as SimpleWebBinding).simpleWebview
            amsSimpleWebview.setTitleHeading("Terms & Conditions")
            try {
                var argsUrl = bundle!!.getString("url")
                if (!URLUtil.isNetworkUrl(argsUrl)) {
                    argsUrl = "http://$argsUrl"
                }

                amsSimpleWebview.loadUrl(argsUrl!!)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
