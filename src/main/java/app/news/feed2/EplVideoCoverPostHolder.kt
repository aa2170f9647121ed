/*
 * A video cover row; callers may ask for the dark layout variant.
 */
package app.news.feed2

import android.view.ViewGroup
import com.dorrimex.android.news.R

class EplVideoCoverPostHolder(parent: ViewGroup, isDarkLayout: Boolean = false) : EplViewHolder(parent, R.layout.sns_epl_item_video_cover_post, isDarkLayout)
