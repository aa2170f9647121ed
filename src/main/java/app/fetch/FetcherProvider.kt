package app.fetch

import app.loadmore.DefaultLoadMoreView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView as Fetcher

object FetcherProvider {
    /**
     * Shared mutable default; reassigning it changes the fetcher every caller sees afterwards.
     */
    @JvmStatic
    var fetcher: Fetcher = DefaultLoadMoreView()
}
