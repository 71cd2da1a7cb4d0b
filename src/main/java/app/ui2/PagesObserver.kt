package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.binding.FragmentPageListBinding
import app.pagedetail.PageEventListener
import app.ui.core.ApiResult
import app.ui.core.BaseFragment
import app.vallerel.android.network.models.pagesData.PagesData
import listeners.PagesListener

/** The pages list's answer: the progress bar goes; the pages are kept for opening them, a timeout shows its image. */
class PagesObserver<F>(private val fragment: F) : Observer<ApiResult<PagesData>?>
        where F : BaseFragment<*, FragmentPageListBinding, *>, F : PagesListener, F : PageEventListener {
    override fun onChanged(value: ApiResult<PagesData>?) {
        // A null value is ignored, and the progress bar stays visible.
        if (value == null) return
        fragment.binding.progressBar.visibility = View.GONE
        // Errors that are not timeouts only hide the progress bar and show nothing else.
        when (value) {
            is ApiResult.Success -> fragment.onPagesLoaded(value.data)
            is ApiResult.Error -> if (value.isTimeout) fragment.setupAdContent()
        }
    }
}
