package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.vallerel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequiredViewsTest {
    @Test
    fun bindingALayoutWithoutOneOfItsViewsNamesTheMissingId() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.compose_title, FrameLayout(context), false)
        // The first bind on the intact layout must succeed, so the later failure comes only from
        // the removed view.
        ComposeTitleBinding.bind(root)
        (root.findViewById<android.view.View>(R.id.progress_bar).parent as android.view.ViewGroup)
            .removeView(root.findViewById(R.id.progress_bar))

        val error = assertThrows(NullPointerException::class.java) { ComposeTitleBinding.bind(root) }
        // The message names the view by its full resource name (package and id), not by its
        // number.
        assertEquals("Missing required view with ID: app.vallerel.android:id/progress_bar", error.message)
    }
}
