package feed

import com.dorrimex.android.news.ui.feed.data.EplData

internal object EplFeedFilter {

    /**
     * Assigns a view type to each item in place, then returns a new filtered list; the input
     * order is only changed on the forward path.
     */
    fun filterEplFeeds(
        feeds: List<EplData>,
        hasFirst: Boolean = false,
        fetchedForward : Boolean = false
    ): List<EplData> {
        // Forward results are sorted by start time, and a started item is kept only when it has an
        // entryUrl to play.
        if (fetchedForward) {
            feeds.forEach {
                it.viewType = if (it.isStarted) FeedItemType.EplLiveStreaming else FeedItemType.EplNoSocialPanelWithBottomSpace
            }
            return feeds.sortedWith(EplDataComparator()).filter {
                !it.isStarted || !it.entryUrl.isNullOrEmpty()
            }
        } else {
            // Only index 0 gets EplVodNew, and only when hasFirst is set; this runs before
            // filtering, so that item may be dropped afterwards.
            feeds.forEachIndexed { index, eplData ->
                eplData.viewType = if (hasFirst && index == 0) FeedItemType.EplVodNew else FeedItemType.EplVod
            }
            // An item is kept if it has either a playbackUrl or an entryUrl.
            return feeds.filter {
                !it.playbackUrl.isNullOrEmpty() || !it.entryUrl.isNullOrEmpty()
            }
        }
    }
}
