package feed

import com.dorrimex.android.news.ui.feed.data.Feed

internal object FeedCoverHelper {

    /**
     * Mutates the given list in place: sets every cover, then inserts a header at index 0, so the
     * result is one longer than the input. An empty list throws on last().
     */
    fun assignCoversWithAddMore(feeds: ArrayList<Feed>): List<Feed> {
        //assign each item cover
        feeds.forEach {
            it.viewType = if (it.isArticle) FeedItemType.ArticleCover else FeedItemType.VideoCover
        }
        //add more header goes on top, copied from the last item
        feeds.add(0, feeds.last().copy(viewType = FeedItemType.AddMoreHeader))
        //shallow copy of each item will not change cover property
        return feeds
    }

    /**
     * Sets ArticleCover or VideoCover on every item in place and returns the same list.
     */
    fun assignCovers(feeds: List<Feed>): List<Feed> {
        feeds.forEach {
            it.viewType = if (it.isArticle) FeedItemType.ArticleCover else FeedItemType.VideoCover
        }
        return feeds
    }

    /**
     * Forces VideoCover on every item, articles included.
     */
    fun assignVideoCovers(feeds: List<Feed>): List<Feed> {
        feeds.forEach {
            it.viewType = FeedItemType.VideoCover
        }
        return feeds
    }
}
