/*
 * A video cover row that uses the newer VOD layout.
 */
package app.news.feed2

import android.view.ViewGroup
import com.dorrimex.android.news.R

class EplVideoCoverPostVodNewHolder(parent: ViewGroup) : EplViewHolder(parent, R.layout.sns_epl_item_video_cover_post_vod_new)
