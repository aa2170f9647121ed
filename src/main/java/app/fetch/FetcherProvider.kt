/*
 * Holds one app-wide, reassignable load-more view, defaulting to DefaultLoadMoreView.
 */
package app.fetch

import app.loadmore.DefaultLoadMoreView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

object FetcherProvider {
    @JvmStatic
    var fetcher: BaseLoadMoreView = DefaultLoadMoreView()
}
