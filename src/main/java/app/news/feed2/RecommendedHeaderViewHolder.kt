/*
 * Section header for recommended videos. It supplies a localized header string and the secondary
 * text color to SectionHeaderHolder, and paints its row with the black background color once at
 * construction.
 */
package app.news.feed2

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dorrimex.android.news.R

/**
 * 推荐视频列表的标题ViewHolder
 * 显示"Recommended Videos"标题
 */
class RecommendedHeaderViewHolder<T>(parent: ViewGroup) : SectionHeaderHolder<T>(parent) {

    init {
        // 设置背景为黑色
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.sporty_black))
    }

    override fun getHeaderText(): String {
        return itemView.context.getString(R.string.sns_recommended_videos)
    }

    override fun getHeaderTextColor(): Int {
        return ContextCompat.getColor(itemView.context, R.color.text_secondary)
    }
}
