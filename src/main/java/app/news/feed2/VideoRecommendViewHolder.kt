/*
 * Binds a VideoDetail into a recommended-video row with title, relative publish time, duration and
 * a Glide-loaded thumbnail, and reports taps through the inherited clickListener. The placeholder
 * view covers the thumbnail until Glide signals success. It is shown again on load failure and on
 * recycling, so each bind starts covered.
 */
package app.news.feed2

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.isContextAlive
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.VideoDetail

/**
 * 视频推荐列表ViewHolder
 */
class VideoRecommendViewHolder(parent: ViewGroup) : GenericItemHolder<VideoDetail>(
    parent, R.layout.sns_item_video_recommend
) {
    // 视频数据
    private lateinit var videoData: VideoDetail
    private val upNextView: TextView = itemView.findViewById(R.id.tv_up_next)
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val postTimeView: TextView = itemView.findViewById(R.id.tv_post_time)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.iv_thumbnail)
    private val placeholderView: View = itemView.findViewById(R.id.img_place_holder)
    private val durationView: TextView = itemView.findViewById(R.id.tv_video_duration)

    init {
        itemView.setOnClickListener { view -> handleItemClick(this, view) }
    }

    override fun onDetach() {
        val context = itemView.context
        // Glide.with throws for a destroyed activity, so the pending thumbnail request is cleared
        // only while the context is alive.
        if (isContextAlive(context)) {
            Glide.with(context).clear(thumbnailView)
        }
    }

    override fun bind(data: VideoDetail) {
        videoData = data
        titleView.text = data.title
        // 发布时间格式：X hours ago
        val currTime = System.currentTimeMillis()
        postTimeView.text = DateUtils.getRelativeTimeSpanString(data.publishedTime, currTime, DateUtils.MINUTE_IN_MILLIS)

        // 视频时长
        durationView.text = DateUtils.formatElapsedTime(data.duration.toLong())

        // 加载缩略图
        val context = itemView.context
        // When there are no thumbnails the URL is null, which Glide treats as a failed load and
        // routes to onLoadFailed.
        Glide.with(context).load(data.thumbnails?.firstOrNull()?.url)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true marks the failure as handled, so Glide applies none of its
                    // own error handling to thumbnailView and the placeholder stays visible.
                    placeholderView.visibility = View.VISIBLE
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide place the drawable into thumbnailView itself.
                    placeholderView.visibility = View.GONE // 隐藏占位图
                    return false
                }
            }).into(thumbnailView)
    }

    override fun onRecycled() {
        placeholderView.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        private fun handleItemClick(holder: VideoRecommendViewHolder, v: View) {
            // Taps are dropped when the holder has no adapter position, so taps during removal do
            // not report the stored video.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            holder.clickListener?.onItemClick(holder.videoData, v)
        }
    }
}
