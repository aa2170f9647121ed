/*
 * A feed post row that uses the article cover layout.
 */
package app.news.feed2

import android.view.ViewGroup
import com.dorrimex.android.news.R

class ArticleCoverPostHolder(parent: ViewGroup) : FeedPostViewHolder(parent, R.layout.sns_item_article_cover_post)
