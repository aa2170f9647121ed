package app.fetch

import app.listener.FetchCallback
import app.listener.PageFetchSource

/**
 * Both methods have empty bodies, so page selection and listener registration do nothing here.
 */
open class PageFetcher : PageFetchSource {
    fun onPageSelected(position: Int) {
    }

    override fun setOnUpFetchListener(listener: FetchCallback?) {
    }
}
