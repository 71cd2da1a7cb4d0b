package listeners

import app.vallerel.android.network.models.pagesData.PagesData

/** The pages list's screen: gets each loaded page of results, and hears when the first one failed for want of a connection. */
interface PagesListener {
    fun onPagesLoaded(pageData: PagesData)
    fun onNetworkError()
}
