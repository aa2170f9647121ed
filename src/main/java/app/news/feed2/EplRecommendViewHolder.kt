/*
 * Shows an EplData entry in a recommendation list as a title with its start date, plus a time line
 * that includes the year. Item taps are forwarded to the inherited clickListener.
 */
package app.news.feed2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.ViewTypeHolder
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.EplData

/**
 * 英超信息推荐ViewHolder
 */
class EplRecommendViewHolder(parent: ViewGroup) : GenericItemHolder<ViewTypeHolder>(
    parent, R.layout.sns_epl_video_recommend_item_post
) {
    /**
     * Set only when bind receives an EplData; other item types leave this field and the views as
     * they were.
     */
    private lateinit var eplData: EplData

    // 标题
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)

    // 发布时间
    private val postTimeView: TextView = itemView.findViewById(R.id.tv_post_time)

    init {
        itemView.setOnClickListener { view: View -> handleItemClick(this, view) }
    }

    override fun bind(data: ViewTypeHolder) {
        if (data is EplData){
            val eplData = data as EplData
            this.eplData = eplData
            // 标题格式：标题 - 开赛日期
            titleView.text = eplData.title + " - " + app.common.DateFormatter.formatMonthDay(eplData.startTime)
            // 时间：带年份的开赛日期
            postTimeView.text = app.common.DateFormatter.formatDateWithYear(eplData.startTime)
        }
    }

    override fun onDetach() {

    }

    override fun onRecycled() {

    }

    companion object {
        @JvmStatic
        private fun handleItemClick(holder: EplRecommendViewHolder, view: View) {
            // Taps that arrive while the holder has no adapter position, such as during removal,
            // are dropped instead of reporting the stored item.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            holder.clickListener?.onItemClick(holder.eplData, view)
        }
    }

}
