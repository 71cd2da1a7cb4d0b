package app.binding

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** The full-screen product gallery: image pager with dots or a thumbnail strip, and a close button. */
class GalleryBinding(
    private val root: FrameLayout,
    val titleBar: AMSTitleBar,
    val cvCancel: CardView,
    val rvAllProductImages: RecyclerView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) : ViewBinding {
    /**
     * The root is private and reachable only through getRoot. The parameters are non-null Kotlin
     * types, so a null passed from Java throws at construction.
     */
    override fun getRoot(): View = root
}
