/*
 * Base holder for EplData rows that fills a title and a dated time line, and routes touches to two
 * listeners. Item taps notify both listener, with the view type and position, and the inherited
 * clickListener. Title taps notify only listener, because the title's own click handler keeps
 * those taps from reaching the item view. A long press on the title copies its text instead.
 */
package app.news.feed2

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.common.ClipboardHelper
import app.common.DateFormatter
import app.imageload.ImagePreloader
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.EplData
import common.ui.ToastHelper

/**
 * 英超相关信息ViewHolder
 */
public abstract class EplViewHolder(
    parent: ViewGroup, @LayoutRes layoutRes: Int, isDarkLayout: Boolean = false
) : GenericItemHolder<EplData>(parent, layoutRes) {
    // 事件数据
    lateinit var eplData: EplData
    private var titleView: TextView = itemView.findViewById(R.id.tv_title)
    private var timeView: TextView = itemView.findViewById(R.id.tv_post_time)
    var listener: FeedItemClickListener<EplData>? = null

    private val colorResolver = ImagePreloader.createRequestOptions()

    init {
        // 设置点击事件
        itemView.setOnClickListener { view: View -> handleItemClick(this, view) }
        titleView.setOnLongClickListener { view -> EplViewHolder.handleLongClick(view) }
        titleView.setOnClickListener { view -> handleTitleClick(this, view) }
        // 深色布局：标题为白色，背景透明
        if (isDarkLayout) {
            titleView.setTextColor(Color.WHITE)
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun bind(data: EplData) {
        eplData = data
        // 标题格式：标题 - 开赛日期
        if (this is EplVideoCoverPostHolder) {
            titleView.text = eplData.title
        } else {
            titleView.text = eplData.title + " - " + DateFormatter.formatMonthDay(eplData.startTime)
        }
        // 时间：带年份的开赛日期
        timeView.text = DateFormatter.formatDateWithYear(eplData.startTime)
    }

    companion object {
        @JvmStatic
        private fun handleItemClick(holder: EplViewHolder, view: View) {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            holder.listener?.onItemClick(
                holder.eplData, view, holder.itemViewType, holder.adapterPosition
            )
            // Runs after listener, so a consumer set on both receives the typed callback first.
            holder.clickListener?.onItemClick(holder.eplData, view)
        }

        /**
         * 处理标题文本长按事件，支持复制到剪贴板
         */
        @JvmStatic
        private fun handleLongClick(view: View): Boolean {
            // Only TextViews are copied, and the toast shows only when the helper reports success.
            // True is returned either way, so releasing the press never also fires
            // handleTitleClick.
            if (view is TextView) {
                val textToCopy = view.text
                val success = ClipboardHelper.copyToClipboard(textToCopy)
                if (success) {
                    ToastHelper.showClipboardToast()
                }
            }
            // 消费长按事件
            return true
        }

        /**
         * 处理标题文本单击事件
         */
        @JvmStatic
        private fun handleTitleClick(holder: EplViewHolder, view: View) {
            // Uses the same position guard as item clicks, so stale title taps are ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            holder.listener?.onItemClick(
                holder.eplData, view, holder.itemViewType, holder.adapterPosition
            )
        }
    }
}
