/*
 * Abstract holder that binds a Feed item to a cover image, headline, live badge, relative publish
 * time, play button and social panel. The cover is cleared in onDetach through getRequestManager
 * when one is set, and otherwise through Glide's manager for the context. onRecycled restores the
 * placeholder and detaches the social listener. After recycling, setSocialListener must be called
 * again before panel events are delivered.
 */
package app.news.feed2

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.ui.ext.isContextAlive
import app.ui.ext.loadUrlWithFallbackPlaceholder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.Feed
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel

/**
 * 普通Feed文章ViewHolder
 */
public abstract class FeedPostViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : FeedItemHolder(parent, layoutRes) {
    /**
     * Optional image manager passed to the loader; when it is null, onDetach clears the cover
     * through Glide.with on the view's context instead.
     */
    var getRequestManager: RequestManager? = null

    private val coverImage: ImageView = itemView.findViewById(R.id.img_cover)
    private val headlineView2: TextView = itemView.findViewById(R.id.tv_headline)
    private val liveIcon: ImageView = itemView.findViewById(R.id.img_live)
    private val postTimeView: TextView = itemView.findViewById(R.id.tv_post_time)
    private val placeolderView: View = itemView.findViewById(R.id.img_place_holder)
    private val playButton: View = itemView.findViewById(R.id.iv_play_button)
    private val socialPanel: PostSocialPanel = itemView.findViewById(R.id.view_social_panel)

    /**
     * 将 Feed 数据绑定到视图。
     * @param data Feed 对象
     */
    override fun bind(data: Feed) {
        this.feedData = data
        // Articles show the headline and every other kind shows the title, the same isArticle
        // split that hides the play button.
        headlineView2.text = if (data.isArticle) data.headline else data.title

        // 显示实时比赛
        liveIcon.visibility = if (feedData.live) View.VISIBLE else View.GONE

        // 显示文章、视频发布时间
        if (feedData.live) {
            postTimeView.visibility = View.GONE
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may have hidden it for a
            // live item. For example, 90 minutes elapsed reads as 1 hour ago.
            val currTime = System.currentTimeMillis()
            postTimeView.text =
                DateUtils.getRelativeTimeSpanString(data.publishedTime, currTime, DateUtils.MINUTE_IN_MILLIS)
            postTimeView.visibility = View.VISIBLE
        }

        //是否为文章资讯，不然显示按钮
        playButton.visibility = if (data.isArticle) View.GONE else View.VISIBLE

        socialPanel.bind(feedData.toSummary(), adapterPosition)
        // 显示封面图
        val image = data.getSortedImages()?.firstOrNull()
        coverImage.loadUrlWithFallbackPlaceholder(image?.url ?: "", placeolderView, getRequestManager)
    }

    /**
     * 设置社交面板监听器。
     */
    public fun setSocialListener(listener: PostSocialPanel.SocialListener?) {
        socialPanel.listener = listener
    }

    override fun onDetach() {
        // 清理图片资源
        val context = itemView.context
        // Glide.with rejects a destroyed activity, so clearing is skipped once the context is no
        // longer alive.
        if (isContextAlive(context)) {
            if (getRequestManager != null) {
                getRequestManager!!.clear(coverImage)
            } else {
                Glide.with(context).clear(coverImage)
            }
        }
    }

    override fun onRecycled() {
        placeolderView.setVisibility(View.VISIBLE)
        socialPanel.showLikeInfo()
        socialPanel.listener = null
    }
}
