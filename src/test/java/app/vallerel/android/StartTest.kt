package app.vallerel.android

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.ui.activities.MainActivity
import app.sdk.AmsSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherStartsThroughBaseApplicationAndShowsItsContainer() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        // The SDK holds the same Application that Robolectric created, so BaseApplication's
        // start-up ran before any Activity.
        assertSame(app, AmsSdk.application)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container).visibility)
    }
}
