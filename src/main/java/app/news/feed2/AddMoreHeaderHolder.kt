/*
 * A header row with its own layout. Binding only stores the feed, so the inherited click handling
 * has an item to report.
 */
package app.news.feed2

import android.view.ViewGroup
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.Feed

/**
 * 添加更多标题
 */
class AddMoreHeaderHolder(parent: ViewGroup) : FeedItemHolder(parent, R.layout.sns_item_post_section_add_more_header) {

    override fun bind(data: Feed) {
        feedData = data
    }

}
