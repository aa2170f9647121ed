/*
 * Implements UpFetchListenerImp with empty bodies, so page selection does nothing and any listener
 * passed in is discarded.
 */
package app.fetch

import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.chad.library.adapter.base.listener.UpFetchListenerImp

open class PageFetcher : UpFetchListenerImp {
    fun onPageSelected(position: Int) {
    }

    override fun setOnUpFetchListener(listener: OnUpFetchListener?) {
    }
}
