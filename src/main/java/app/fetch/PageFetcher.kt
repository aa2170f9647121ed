package app.fetch

import com.chad.library.adapter.base.listener.OnUpFetchListener as FetchCallback
import com.chad.library.adapter.base.listener.UpFetchListenerImp as PageFetchSource

/**
 * Both methods have empty bodies, so page selection and listener registration do nothing here.
 */
open class PageFetcher : PageFetchSource {
    fun onPageSelected(position: Int) {
    }

    override fun setOnUpFetchListener(listener: FetchCallback?) {
    }
}
