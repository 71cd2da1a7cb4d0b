package app.vallerel.android.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityHomeBindingImpl
import app.model.BottomBarItem
import app.model.BottomMenuConfig
import app.repository.MenuRepository
import app.torvarix.MoreBottomSheetFragment
import app.torvarix.MoreDataSource
import app.torvarix.MoreItemClickListener
import app.torvarix.TileListener
import app.ui.core.ApiResult
import app.ui.core.BaseFragment
import app.ui.core.RemoteDataSource
import app.ui.listeners.PasswordChangeClickListener
import app.ui2.MyAppsFragment
import app.ui2.ProfileFragment2
import app.ui2.CartFragment
import app.ui2.DashboardFragment
import app.ui2.ProductCategoryFragment
import fragments.ProductListFragment
import app.ui2.MyOrdersFragment
import app.ui2.BlogListFragment3
import app.ui2.BlogListFragment2
import app.ui2.PostDetailFragment
import androidx.core.os.bundleOf
import app.ui2.PageListFragment
import app.ui2.PageListFragment2
import app.ui2.SearchFragment
import app.ui2.CustomWebFragment
import config.ApiCredentials
import app.vallerel.android.DataBinderMapperImpl
import app.vallerel.android.R
import app.vallerel.android.base.BaseActivity
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.customMenu.CustomMenuItem
import app.vallerel.android.network.models.defaultData.BottomMenuItems
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.viewmodel.MenuViewModel
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import gradientmodel.SideMenuItem
import sidemenu.SideMenuListener
import java.util.IdentityHashMap
import java.util.Locale

/**
 * The app's main screen after the start-up flow: shows the screens (fragments) in its container, the bottom bar of
 * the default data's bottom menu (items past the fifth in the More sheet), the side menu fetched from the store and
 * the floating chat icon.
 */
class HomeActivity : BaseActivity(), TileListener, SideMenuListener, MoreDataSource, MoreItemClickListener {

    lateinit var mBinding: ActivityHomeBindingImpl
    lateinit var defaultData: DefaultData

    // The enabled bottom-menu items by position; the first five are the bar's tabs.
    var bottomMenuItems: List<BottomMenuItems?> = emptyList()

    // true when the store has the side menu on: the screens then show the title bar's MENU button.
    @get:JvmName("menuEnabled")
    var isMenuEnabled = false

    var homeWebViewVisible = false
    var homeWebViewFragment: Fragment? = null

    lateinit var sideMenu: AMSSideMenuView
    lateinit var subSideMenu: AMSSubSideMenuView
    private lateinit var menuViewModel: MenuViewModel
    private var primaryMenu: List<CustomMenuItem> = emptyList()
    private var secondaryMenu: List<CustomMenuItem> = emptyList()
    private val menuEntries = IdentityHashMap<SideMenuItem, CustomMenuItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_home, null)
        mBinding = DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_home) as ActivityHomeBindingImpl
        setContentView(mBinding.root)
        // Read before the setUp calls, which all depend on it.
        defaultData = ApiData.getDefaultData(this)
        sideMenu = findViewById(R.id.home_side_menu)
        subSideMenu = findViewById(R.id.home_sub_side_menu)
        setUpBottomBar()
        setUpChatIcon()
        setUpAllAppsIcon()
        setUpSideMenu()
        // Only on a fresh start; after recreation the fragment manager restores the container's
        // screens, and opening one here would add a second.
        if (savedInstanceState == null) {
            // indexOfFirst gives -1 when no tab is the default, and maxOf turns that into item 0.
            // A default at index 2 opens item 2. An empty list opens nothing.
            val first = bottomMenuItems.take(BAR_TABS).indexOfFirst { it?.is_default == 1 }
            bottomMenuItems.getOrNull(maxOf(first, DEFAULT_PAGE_INDEX))?.let { openBottomItem(it) }
        }
    }

    /**
     * Because the property getter is renamed to menuEnabled on the JVM, this function can keep the
     * JVM name isMenuEnabled without a signature clash.
     */
    fun isMenuEnabled(): Boolean = isMenuEnabled

    private fun setUpBottomBar() {
        val bottomMenu = defaultData.theme?.app_settings?.app_bottom_menu
        // Only items with status 1, ordered by item_position; from here on a bar index is an index
        // into this list, not item_position.
        bottomMenuItems = bottomMenu?.bottom_menu_items.orEmpty().filter { it.status == 1 }.sortedBy { it.item_position }
        val tabs = bottomMenuItems.take(BAR_TABS).map { toBarItem(it!!) }.toMutableList()
        // With 7 items the bar shows items 0 to 4 plus More at index 5, and items 5 and 6 go in
        // the More sheet.
        if (bottomMenuItems.size > BAR_TABS) {
            tabs.add(BottomBarItem(getString(R.string.home_more)))
        }
        mBinding.bottomBar.listener = this
        mBinding.bottomBar.setItems(tabs)
        updateBottomBarVisibility()
    }

    /**
     * An empty item_title falls back to item_name.
     */
    private fun toBarItem(item: BottomMenuItems) = BottomBarItem(
        title = item.item_title.ifEmpty { item.item_name },
        icon = item.item_icon,
        selected = item.is_default,
    )

    // The floating chat icon shows when the chat support module is on with an active module and the icon is asked for.
    private fun setUpChatIcon() {
        val support = defaultData.theme?.subscription_add_ons?.customer_support_modules
        // All three must hold: the module is on, the icon is asked for, and at least one module is
        // active.
        val show = support?.status == 1 && support.chatSetting?.showFloatingChatIcon == 1 &&
            support.data.orEmpty().any { it.module_status == 1 }
        mBinding.relChatFloat.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.imgChatFloat.setOnClickListener(PasswordChangeClickListener(this, 0))
    }

    // The builder portal's apps (My Apps): the icon shows while a portal session (admin_token) is stored.
    private fun setUpAllAppsIcon() {
        // With no stored token, ApiCredentials keeps its current accessToken and the icon is
        // hidden.
        val token = getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).getString("admin_token", "").orEmpty()
        if (token.isNotEmpty()) ApiCredentials.accessToken = token
        mBinding.ivAllApps.visibility = if (token.isEmpty()) View.GONE else View.VISIBLE
        mBinding.ivAllApps.setOnClickListener { showFragment(MyAppsFragment(), true) }
    }

    private fun setUpSideMenu() {
        val menu = defaultData.theme?.app_settings?.menu
        isMenuEnabled = menu?.enable_menu == 1
        sideMenu.listener = this
        subSideMenu.listener = this
        subSideMenu.setAMSSideSubMenuListener(this)
        // A null or empty menu_text falls back to the app name.
        sideMenu.setTitleName(menu?.settings?.menu_text?.ifEmpty { null } ?: defaultData.app_name)
        menuViewModel = ViewModelProvider(
            this, BaseFragment.RepositoryViewModelFactory(MenuRepository(RemoteDataSource().buildApi()), application)
        )[MenuViewModel::class.java]
        // A loading or failed result counts as an empty list. Either observer rebuilds the whole
        // menu, primary entries first.
        menuViewModel.primaryMenu.observe(this) {
            primaryMenu = (it as? ApiResult.Success)?.data.orEmpty()
            showMenuEntries()
        }
        menuViewModel.secondaryMenu.observe(this) {
            secondaryMenu = (it as? ApiResult.Success)?.data.orEmpty()
            showMenuEntries()
        }
        refreshMenu()
    }

    // Fetches the side menu (primary and secondary) again, e.g. after the user logs out.
    fun refreshMenu() {
        // Fetches nothing if the menu settings, the enable flag or the menu URL is missing. Each
        // half is fetched only when its status is 1.
        val menu = defaultData.theme?.app_settings?.menu ?: return
        if (!isMenuEnabled) return
        val url = defaultData.api_version_info?.api_ams_wc_get_menu?.apiUrl ?: return
        if (menu.primary_menu_status == 1) menuViewModel.getPrimaryMenuData(url, "primary")
        if (menu.secondary_menu_status == 1) menuViewModel.getSecondaryMenuData(url, "secondary")
    }

    private fun showMenuEntries() {
        // The map is rebuilt together with the items, so items from an earlier build no longer
        // resolve to an entry.
        menuEntries.clear()
        sideMenu.setMenuItems((primaryMenu + secondaryMenu).map { toSideMenuItem(it) })
    }

    /**
     * Recurses, so every sub-item is registered in menuEntries too. IdentityHashMap keys by
     * reference, so two items with equal contents keep separate entries.
     */
    private fun toSideMenuItem(entry: CustomMenuItem): SideMenuItem {
        val item = SideMenuItem(
            title = entry.item_title ?: entry.item_name,
            subItems = entry.children?.map { toSideMenuItem(it) },
        )
        menuEntries[item] = entry
        return item
    }

    fun openSideMenu() {
        sideMenu.visibility = View.VISIBLE
        onMenuOpened()
    }

    private fun closeSideMenu() {
        subSideMenu.visibility = View.GONE
        sideMenu.visibility = View.GONE
    }

    // Shows [fragment] over the screen in the container; with [addToBackStack] back returns to the screen under it.
    // The back key on it leaves it (a back handler of its own comes first), not the covered screen's back handler.
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hidden rather than replaced, so the covered screen keeps its views and state.
        supportFragmentManager.findFragmentById(R.id.home_container)?.let { transaction.hide(it) }
        transaction.add(R.id.home_container, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
            // The callback is tied to the fragment's lifecycle and is dropped when the fragment is
            // destroyed.
            onBackPressedDispatcher.addCallback(fragment) { removeFragment(fragment) }
        }
        transaction.commit()
    }

    // Leaves [fragment]: back to the screen under it.
    fun removeFragment(fragment: Fragment) {
        // Pops the latest entry, which is not necessarily [fragment]; [fragment] is removed
        // directly only when the back stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    fun popFragment(fragment: Fragment) = removeFragment(fragment)

    // Puts [fragment] in place of the container's screens (a root screen).
    fun loadFragment(fragment: Fragment, addToBackStack: Boolean) {
        // replace removes every fragment in the container, including ones added by showFragment.
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    // Drops the screens opened over the root screen.
    fun resetNavigation() {
        // A null name with INCLUSIVE pops every entry.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun selectMenuItem(index: Int) {
        mBinding.bottomBar.selectItem(index)
    }

    fun hideBottomBar() {
        mBinding.bottomBar.visibility = View.GONE
    }

    // Shows the bottom bar when the store has its bottom menu on.
    fun updateBottomBarVisibility() {
        // Needs both the bottom menu enabled and at least one enabled item.
        val on = defaultData.theme?.app_settings?.app_bottom_menu?.enable_bottom_menu == 1 && bottomMenuItems.isNotEmpty()
        mBinding.bottomBar.visibility = if (on) View.VISIBLE else View.GONE
    }

    // Shows [count] on the cart tab's badge.
    fun updateCartBadge(count: String) {
        // Only bar tabs are searched, so a cart item in the More sheet gets no badge. A
        // non-numeric count shows 0.
        val index = bottomMenuItems.take(BAR_TABS).indexOfFirst { it?.item_type == "cart" }
        if (index >= 0) mBinding.bottomBar.setBadge(index, count.toIntOrNull() ?: 0)
    }

    // Goes to the shop's tab (the product categories or products item of the bottom menu).
    fun navigateToShop() {
        // Searches all items. One past the tabs opens its screen without changing the bar's
        // selection.
        val index = bottomMenuItems.indexOfFirst { it?.item_type == "product_categories" || it?.item_type == "products" }
        if (index < 0) return
        if (index < BAR_TABS) selectMenuItem(index)
        openBottomItem(bottomMenuItems[index]!!)
    }

    fun setLanguage(code: String) {
        // setDefault changes the process-wide default locale; updateConfiguration applies the
        // change to this activity's resources.
        val locale = Locale(code)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun clearWebViewCache() {
        // A throwaway WebView is enough, because clearCache(true) clears the app's shared WebView
        // cache, disk files included.
        WebView(this).clearCache(true)
        CookieManager.getInstance().removeAllCookies(null)
        // flush writes the cookie store's current state to persistent storage.
        CookieManager.getInstance().flush()
    }

    // The title bar's left button of a screen: MENU opens the side menu, BACK leaves the screen.
    fun onTitleBarButtonClick(button: AMSTitleBar.LeftButton?, fragment: Fragment) {
        when (button) {
            AMSTitleBar.LeftButton.MENU -> openSideMenu()
            AMSTitleBar.LeftButton.BACK -> removeFragment(fragment)
            else -> {}
        }
    }

    // Shows the screen of a bottom-menu item as the root screen, told it comes from the bottom bar.
    fun openBottomItem(item: BottomMenuItems) {
        // An unknown type opens nothing and leaves the current screen.
        val screen = screenFor(item) ?: return
        // Arguments set by screenFor are kept, and the bottom flags are added to them.
        val arguments = screen.arguments ?: Bundle()
        arguments.putBoolean("fromBottom", true)
        arguments.putSerializable("bottomItem", item)
        screen.arguments = arguments
        // The back stack is emptied first, so the new screen is the only root.
        resetNavigation()
        loadFragment(screen, false)
    }

    // The screen of a bottom-menu item by its type.
    private fun screenFor(item: BottomMenuItems): Fragment? = when (item.item_type) {
        "home" -> DashboardFragment()
        "product_categories" -> ProductCategoryFragment().apply {
            arguments = bundleOf(
                "category_url" to defaultData.api_version_info?.api_ams_wc_get_all_categories?.apiUrl + "?category=",
                "category_title" to item.item_title,
            )
        }
        "products" -> ProductListFragment()
        "orders" -> MyOrdersFragment()
        "blogs" -> BlogListFragment3()
        "pages" -> PageListFragment()
        // a custom post type's posts, a custom taxonomy's terms (a term lists its posts of post_type)
        "post_type" -> BlogListFragment2().apply { arguments = bundleOf("rest_base" to item.rest_base, "postTitle" to item.item_title) }
        "taxonomy" -> PageListFragment2().apply {
            arguments = bundleOf(
                "custom_api" to true, "rest_base" to item.rest_base, "id" to item.item_id, "post_type" to item.post_type,
                "slug" to item.slug, "title" to item.item_title, "postTitle" to item.item_title,
            )
        }
        // with a custom post type's rest_base the custom search of its posts
        "search" -> SearchFragment().apply {
            // A non-empty rest_base searches that post type. Otherwise it searches products when
            // show_product_search_bool is 1, and posts when it is not.
            val products = defaultData.theme?.app_settings?.product_settings?.show_product_search_bool == 1
            arguments = if (item.rest_base.isNotEmpty()) bundleOf("fromSearch" to true, "rest_base" to item.rest_base)
                else bundleOf("fromSearch" to true, (if (products) "search_product" else "search_post") to true)
        }
        "web_view" -> CustomWebFragment().apply { arguments = bundleOf("url" to item.web_view_url) }
        "profile" -> ProfileFragment2()
        "cart" -> CartFragment()
        else -> null
    }

    // Shows the items past the bar's tabs in the More sheet.
    private fun showMoreSheet() {
        val sheet = MoreBottomSheetFragment()
        sheet.moreDataSource = this
        sheet.moreClickListener = this
        // The sheet is loaded as a root screen in the container, not shown as a dialog.
        resetNavigation()
        loadFragment(sheet, false)
    }

    /**
     * Sheet position p is bottomMenuItems[BAR_TABS + p], which onMoreItemClick relies on.
     */
    override fun getMoreList(): List<BottomBarItem> = bottomMenuItems.drop(BAR_TABS).map { toBarItem(it!!) }

    override fun getMoreBottomBar(): BottomMenuConfig {
        val style = defaultData.theme?.app_settings?.app_bottom_menu?.bottom_menu_style
        return BottomMenuConfig(
            showAsGrid = style?.bottom_menu_show_grid_view != 0,
            maxItem = style?.bottom_menu_grid_view_column ?: 2,
            showIcon = style?.bottom_menu_grid_view_show_icon != 0,
            showTitle = style?.bottom_menu_grid_view_show_text != 0,
        )
    }

    override fun onMoreItemClick(item: BottomBarItem, position: Int) {
        // Sheet position 0 is item 5.
        bottomMenuItems.getOrNull(BAR_TABS + position)?.let { openBottomItem(it) }
    }

    override fun onTileAction(item: BottomBarItem, index: Int) {
        // Index 5 is the More tab, added only when there are more than five items.
        if (index >= BAR_TABS) showMoreSheet() else bottomMenuItems[index]?.let { openBottomItem(it) }
    }

    override fun onViewClick(view: View) {}

    override fun onLinkClick(url: String) {}

    override fun onBottomBarClick(view: View) {}

    // A side-menu entry was picked: one with entries of its own opens the sub menu; the others open their screen.
    override fun onItemRemoved(item: SideMenuItem) {
        // Only while the sub menu is hidden; inside the sub menu an entry with children opens its
        // own screen.
        if (!item.subItems.isNullOrEmpty() && subSideMenu.visibility != View.VISIBLE) {
            subSideMenu.setMenuItem(item)
            subSideMenu.visibility = View.VISIBLE
            return
        }
        val entry = menuEntries[item] ?: return
        // An unknown item_type opens nothing, and the menu stays open.
        val screen = menuScreenFor(entry) ?: return
        closeSideMenu()
        showFragment(screen, true)
    }

    /**
     * The screen of a side-menu entry, opened as the category, blog and page lists open theirs: product_cat the
     * category's products, category its posts, page the page detail (or its web page), custom its web_view_url.
     */
    private fun menuScreenFor(entry: CustomMenuItem): Fragment? {
        val apis = defaultData.api_version_info
        // Decides whether a page entry opens its web_view_url or the page detail by id.
        val webView = ApiData.isWebViewInterfaceEnabled(defaultData)
        return when (entry.item_type) {
            "product_cat" -> ProductListFragment().apply {
                arguments = bundleOf(
                    "productListTitle" to entry.item_title,
                    "product_url" to apis?.api_ams_wc_get_search_products?.getApiUrl() + "?category=" + entry.objectId + "&category_title=" + entry.item_title,
                    "filter_url" to apis?.api_ams_wc_get_product_attributes_and_terms?.getApiUrl() + "?category=" + entry.objectId,
                )
            }
            "category" -> BlogListFragment3().apply { arguments = bundleOf("categories" to entry.objectId, "category_title" to entry.item_title) }
            "page" -> if (webView) CustomWebFragment().apply { arguments = bundleOf("url" to entry.web_view_url) }
                else PostDetailFragment().apply { arguments = bundleOf("pageId" to entry.objectId, "pageTitle" to entry.item_title) }
            "custom" -> CustomWebFragment().apply { arguments = bundleOf("url" to entry.web_view_url) }
            else -> null
        }
    }

    override fun onHeaderClosed() = closeSideMenu()

    override fun onCloseClick() = closeSideMenu()

    override fun onMenuOpened() {}

    override fun onMenuClosed() = closeSideMenu()

    override fun onSideMenuClick() {}

    // Shares the store's app link (general settings' app_share_url), as the side menu's share row offers.
    override fun onShareClicked() {
        val text = defaultData.theme?.app_settings?.general_settings?.app_share_url
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    // Opens the app's store page to rate it.
    override fun onRateClicked() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    // The sub menu was left from its first level: back to the side menu.
    override fun onLogoutClicked() {
        subSideMenu.visibility = View.GONE
    }

    companion object {
        /**
         * Start item when no tab is the default.
         */
        const val DEFAULT_PAGE_INDEX = 0

        // Tabs the bottom bar holds; further items go to the More sheet.
        const val BAR_TABS = 5

        @JvmStatic
        fun openFragment(activity: HomeActivity, fragment: Fragment) {
            // Replaces the root screen and adds nothing to the back stack.
            activity.loadFragment(fragment, false)
        }
    }
}
