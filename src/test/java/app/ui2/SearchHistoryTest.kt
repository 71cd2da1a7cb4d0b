package app.ui2

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigHolder
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StoreServerRule
import stubs.waitFor

/** The search screen's history: a row's end icon (adapters.RemoveClickListener) drops that query from the list and the kept history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SearchHistoryTest {
    /**
     * The rule starts and stops the server around each test.
     */
    @get:Rule
    val store = StoreServerRule()

    private fun get(route: String) = store.get(route)

    private val prefs get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /** Home with the store's data, showing the product search over a kept [history]. */
    private fun openProductSearch(history: String): HomeActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ApiData.saveDefaultData(context, get("default"))
        ApiData.saveSettingsData(context, get("wc/settings"))
        // The holder is filled from the saved data before the activity is built, because no splash
        // runs here.
        AppConfigHolder.defaultData = ApiData.getDefaultData(context)
        // commit writes synchronously, so the history is stored before the search fragment reads
        // it.
        prefs.edit().putString("productSearch", history).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showFragment(SearchFragment().apply {
            arguments = Bundle().apply {
                putBoolean("fromSearch", true)
                putBoolean("search_product", true)
            }
        }, true)
        return home
    }

    @Test
    fun theEndIconRemovesAQueryFromTheProductHistory() {
        val home = openProductSearch("[\"hoodie\",\"shirt\"]")
        var list: RecyclerView? = null
        val deadline = System.currentTimeMillis() + 10_000
        // This polls for up to 10 s until both rows are laid out. The fragment and list are looked
        // up again on each pass because they may not exist yet.
        while ((list?.childCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().lastOrNull()
                ?.view?.findViewById(R.id.rv_search)
        }
        // Row 0 is "hoodie". Its end icon removes it and leaves only "shirt".
        list!!.getChildAt(0).findViewById<ImageView>(R.id.iv_search_end).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("[\"shirt\"]", prefs.getString("productSearch", ""))
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aSecondRemovalAfterTheFirstRemovesTheRowTapped() {
        val home = openProductSearch("[\"hoodie\",\"shirt\",\"cap\"]")
        fun list() = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().lastOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.rv_search)
        fun removeRow(position: Int) =
            list()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.iv_search_end).performClick()
        waitFor { (list()?.childCount ?: 0) == 3 }
        removeRow(0)
        // This waits until the first removal's adapter update is applied, so position 1 is the row
        // now showing "cap" and not an outdated holder.
        waitFor { !list()!!.hasPendingAdapterUpdates() && list()!!.findViewHolderForAdapterPosition(1) != null }
        removeRow(1) // the last row, "cap"
        shadowOf(Looper.getMainLooper()).idle()

        // Removing "hoodie" and then "cap" leaves "shirt". Tapping an outdated position would
        // remove "shirt" instead.
        assertEquals("[\"shirt\"]", prefs.getString("productSearch", ""))
    }
}
