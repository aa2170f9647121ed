/*
 * A feed post row that uses the video cover layout.
 */
package app.news.feed2

import android.view.ViewGroup
import com.dorrimex.android.news.R

class VideoCoverPostHolder(parent: ViewGroup) : FeedPostViewHolder(parent, R.layout.sns_item_video_cover_post)
