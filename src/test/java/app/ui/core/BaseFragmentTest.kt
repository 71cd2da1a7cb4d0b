package app.ui.core

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.binding.ComposeTitleBinding
import app.vallerel.android.R
import app.vallerel.android.ui.activities.MainActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import titlebar.TitleBarListener

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    class TitleRepository

    class TitleViewModel(val repository: TitleRepository) : ViewModel()

    class AppTitleViewModel(val repository: TitleRepository, application: Application) : AndroidViewModel(application)

    /**
     * The repository type is the third type argument; the factory hands createRepository's
     * instance to the view model constructor.
     */
    class TitleFragment : BaseFragment<TitleViewModel, ComposeTitleBinding, TitleRepository>(), TitleBarListener {
        val clicks = mutableListOf<Any>()

        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            ComposeTitleBinding.inflate(inflater, container, false)

        override fun createRepository() = TitleRepository()

        override fun getViewModelClass() = TitleViewModel::class.java

        /**
         * Gives the factory the Application that AndroidViewModel subclasses take.
         */
        override fun getApplicationInstance(): Application = requireActivity().application

        override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.titleBar.setTitleBarHeading("Cart")
            binding.titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
            binding.titleBar.setRightButton(listOf(AMSTitleBar.RightButton.SEARCH, AMSTitleBar.RightButton.CART))
            binding.titleBar.setCartBadge(View.VISIBLE, "3")
            binding.titleBar.setTitleBarListener(this)
        }

        override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
            clicks.add(leftButton)
            // With BACK this removes the fragment and shows the hidden one again, as the test's
            // last assertions check.
            setTitleBarFragment(leftButton, this)
        }

        override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
            clicks.add(rightButton)
        }
    }

    @Test
    fun fragmentShowsItsTitleBarWhoseBackAndCartClicksReachTheListener() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val first = TitleFragment()
        // commitNow attaches the first fragment before it opens the second.
        activity.supportFragmentManager.beginTransaction().add(R.id.container, first).commitNow()
        val second = TitleFragment()
        // Adds the second fragment into R.id.container and hides the first, as asserted below.
        first.showInHomeActivity(second)
        activity.supportFragmentManager.executePendingTransactions()

        val bar = second.binding.titleBar
        assertSame(activity.findViewById<ViewGroup>(R.id.container), second.binding.root.parent)
        // getViewModel() and the viewModel property hold the same repository instance.
        assertSame(second.getViewModel().repository, second.viewModel.repository)
        assertEquals("Cart", bar.findViewById<android.widget.TextView>(R.id.tv_title).text)
        assertEquals("3", bar.findViewById<android.widget.TextView>(R.id.tv_cart_badge).text)
        assertTrue(first.isHidden)

        bar.findViewById<View>(R.id.iv_cart).performClick()
        bar.findViewById<View>(R.id.iv_left).performClick()
        // Runs the transaction the back click queued.
        ShadowLooper.idleMainLooper()

        // Clicks arrive in the order performed: cart, then back.
        assertEquals(listOf(AMSTitleBar.RightButton.CART, AMSTitleBar.LeftButton.BACK), second.clicks)
        assertFalse(second.isAdded)
        assertFalse(first.isHidden)
    }

    @Test
    fun factoryHandsTheApplicationToAndroidViewModelsAndRefusesOtherRepositories() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val repository = TitleRepository()
        val factory = BaseFragment.RepositoryViewModelFactory(repository, application)

        // An AndroidViewModel subclass receives both the repository and the application.
        val viewModel = factory.create(AppTitleViewModel::class.java)
        assertSame(repository, viewModel.repository)
        assertSame(application, viewModel.getApplication())
        // A repository whose type matches no constructor parameter is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            BaseFragment.RepositoryViewModelFactory("not a TitleRepository", application).create(TitleViewModel::class.java)
        }
    }
}
