/*
 * Lists the stores connected to a multisite app and switches the app to whichever store the user
 * picks. createBinding inflates the layout and builds the binding by hand. onViewCreated sets up
 * the title bar from the fromBottom and fromStart arguments, then turns the default API data's
 * connected stores into MergeAppItem entries for the merge-app view. That view is given this
 * fragment as its listener, so onSiteSelected saves the chosen store's credentials and then opens
 * MainActivity.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import app.vallerel.android.ui.activities.MainActivity
import app.api.ApiRepository
import app.ui.core.BaseFragment
import androidx.viewbinding.ViewBinding as FragmentBinding
import com.obvomex.baselibrary.mergeapp.AMSMergeAppView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import config.ApiCredentials
import app.binding.MergeAppBinding as FragmentMultiSiteBinding
import app.valvavel.SiteChangeListener
import mergeappmodels.MergeAppItem
import app.repository.SplashRepository
import titlebar.TitleBarListener
import app.vallerel.viewmodel.AppInitViewModel
import java.util.ArrayList

class MultiSiteFragment : BaseFragment<AppInitViewModel, FragmentBinding, SplashRepository>(),
    SiteChangeListener,
    TitleBarListener {


    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    override fun getViewModelClass(): Class<AppInitViewModel> {
        return AppInitViewModel::class.java
    }

    override fun onMergeAppReady() {

    }

    /**
     * Set in onViewCreated, so reading it earlier throws because it is lateinit.
     */
    lateinit var amsmergeapp: AMSMergeAppView

    /**
     * Looks up the required children in order and returns the binding only when all three exist.
     * Otherwise it throws, naming the first missing view: for example, if title_bar is absent, the
     * message names title_bar because missingId was advanced before that lookup.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBinding {
        val view = inflater.inflate(R.layout.fragment_multi_site, container, false)
        // Tracks which child view is being looked up, for the error message
        var missingId = R.id.ams_merge_app
        val amsMergeApp = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ams_merge_app) as AMSMergeAppView?
        if (amsMergeApp != null) {
            missingId = R.id.title_bar
            val titleBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.title_bar) as AMSTitleBar?
            if (titleBar != null) {
                missingId = R.id.tv_heading
                val tvHeading = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_heading) as TextView?
                if (tvHeading != null) {
                    return FragmentMultiSiteBinding(view as FrameLayout, amsMergeApp, titleBar, tvHeading)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createRepository(): SplashRepository {
        return SplashRepository(remoteDataSource.buildApi())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize Views
        amsmergeapp = (binding as FragmentMultiSiteBinding).amsMergeApp

        (binding as FragmentMultiSiteBinding).titleBar.setTitleBarHeading("Site")

        (binding as FragmentMultiSiteBinding).titleBar.setTitleBarListener(this)

        // Chooses the left button. When opened from the bottom bar, it is MENU if HomeActivity has
        // the menu enabled and NONE otherwise; when opened from elsewhere, it is BACK. Without the
        // fromBottom key the button is left as it is. Any exception, such as a host that is not a
        // HomeActivity, is swallowed so that setup continues.
        try {
            if (arguments != null) {
                if (requireArguments().containsKey("fromBottom")) {
                    if (requireArguments().getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).isMenuEnabled()){
                            (binding as FragmentMultiSiteBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        }else{
                            (binding as FragmentMultiSiteBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.NONE)

                        }
                    }else{
                        (binding as FragmentMultiSiteBinding).titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
                    }
                }
            }
        }catch (ignored:Exception){}

        // When fromStart is true, the plain heading is shown in place of the title bar; when it is
        // false, the reverse applies. Without the key, both keep their layout visibility.
        try {
            if (arguments != null) {
                if (requireArguments().containsKey("fromStart")) {
                    if (requireArguments().getBoolean("fromStart")) {
                        (binding as FragmentMultiSiteBinding).tvHeading.visibility = View.VISIBLE
                        (binding as FragmentMultiSiteBinding).titleBar.visibility = View.GONE
                    }else{
                        (binding as FragmentMultiSiteBinding).tvHeading.visibility = View.GONE
                        (binding as FragmentMultiSiteBinding).titleBar.visibility = View.VISIBLE
                    }
                }
            }
        }catch (ignored:Exception){}

        // site Change
        amsmergeapp.setMergeAppListener(this)
        if (activity is MainActivity) {
            (activity as MainActivity).mImagesGroup.visibility = View.GONE
        }

        // Creates the shared ApiData instance if none exists yet, before getDefaultData is called.
        if (ApiData.instance == null) {
            ApiData.instance = ApiData()
        }
        val data = ApiData.getDefaultData(requireContext())
        val storesList = data.multisite_connected_stores

        // With no connected stores, showSites is never called.
        if (storesList == null || storesList.isEmpty()) {
            return
        }

        val stores = ArrayList<MergeAppItem>()

        for (i in storesList.indices) {
            val store = MergeAppItem()
            store.clientId = storesList.get(i).client_id
            storesList.get(i).country_iso
            store.clientSecret = storesList.get(i).client_secret
            store.countryName = storesList.get(i).country_name
            store.appName = storesList.get(i).app_name
            storesList.get(i).is_parent
            store.showAppIcon = storesList.get(i).show_app_icon
            store.showAppName = storesList.get(i).show_app_name
            store.showCountryFlag = storesList.get(i).show_country_flag
            store.showCountryName = storesList.get(i).show_country_name
            store.showSiteUrl = storesList.get(i).show_site_url
            // Only a non-empty URL starting with http is kept, so any other value leaves siteUrl
            // unset.
            if (storesList.get(i).store_url.length > 0 && storesList.get(i).store_url.startsWith("http")) {
                store.siteUrl = storesList.get(i).store_url
            }
            // The flag takes priority over the icon: a store with both set to 1 gets the flag
            // image. The flag URL is the flag base URL plus the lowercased ISO code plus .png, so
            // FR gives base + fr.png. The icon URL joins aws_url, the user id, the app id, the
            // icon display directory and the icon file name. If neither is 1, imageUrl stays
            // unset.
            if (storesList.get(i).show_country_flag == 1) {
                store.imageUrl =
                    "${data.aws_directory?.CountriesFlagUrl?.flag_url}${storesList.get(i).country_iso.lowercase()}.png"
            } else if (storesList.get(i).show_app_icon == 1) {
                store.imageUrl = "${data.aws_url}/${storesList.get(i).user_id}/${storesList.get(i).app_id}/" +
                        data.aws_directory?.AppIcon?.Display + storesList.get(i).app_icon_image
            }
            stores.add(store)
        }

        amsmergeapp.showSites(stores)

    }

    override fun onLoadStarted() {

    }

    override fun onError(error: String) {

    }

    /**
     * Saves the picked site's client id, client secret, a multiSite flag and the app name to
     * private preferences. It then sets the same credentials in ApiCredentials and starts
     * MainActivity.
     */
    override fun onSiteSelected(site: MergeAppItem) {
        try {

            val prefs = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            // If the client id or secret is null, the !! throws, the catch prints the trace and
            // MainActivity is not started; any value applied before the throw stays saved.
            prefs.edit().putString("client_id", site.clientId!!).apply()
            prefs.edit().putString("client_secret", site.clientSecret!!).apply()

            // Set a flag to indicate multisite usage
            prefs.edit().putBoolean("multiSite", true).apply()
            // A missing app name is saved as an empty string.
            prefs.edit().putString("MergeAppName", if (site.appName != null) site.appName as String else "").apply()
            ApiCredentials.clientId = site.clientId!!
            ApiCredentials.clientSecret = site.clientSecret!!

            startActivity(Intent(requireContext(), MainActivity::class.java))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLeftButtonClick(b: AMSTitleBar.LeftButton) {
        // Left button clicks go to the base fragment's shared title bar handler, together with
        // this fragment.
        setTitleBarFragment(b, this)
    }

    override fun onRightButtonClick(c: AMSTitleBar.RightButton) {
    }


}
