package app.fetch

import app.loadmore.DefaultLoadMoreView
import app.loadmore.Fetcher

object FetcherProvider {
    /**
     * Shared mutable default; reassigning it changes the fetcher every caller sees afterwards.
     */
    @JvmStatic
    var fetcher: Fetcher = DefaultLoadMoreView()
}
