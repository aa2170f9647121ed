/*
 * Shows a Feed as a post row. The row holds a title, a relative time that is hidden for live
 * items, a thumbnail loaded by Glide behind a placeholder, a play button for non-articles and a
 * PostSocialPanel. Articles take their headline and first image; other feeds take their title and
 * first thumbnail. The social panel gets socialListener and socialEnabled on every bind, so change
 * those before binding.
 */
package app.news.feed2

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.Feed
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel
import app.ui.ext.isContextAlive
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

open class PostHolder(parent: ViewGroup) : FeedItemHolder(parent, R.layout.sns_item_post) {

    /**
     * Read only during bind; changing it later has no effect until the next bind.
     */
    var socialEnabled = true
    /**
     * Handed to the social panel on each bind.
     */
    var socialListener: PostSocialPanel.SocialListener? = null

    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val postTimeView: TextView = itemView.findViewById(R.id.tv_post_time)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.iv_thumbnail)
    private val placeholderView: View = itemView.findViewById(R.id.img_place_holder)
    private val playButton: View = itemView.findViewById(R.id.iv_play_button)
    private val socialPanel: PostSocialPanel = itemView.findViewById(R.id.view_social_panel)

    override fun onDetach() {
        if (itemView.context.isContextAlive()) {
            Glide.with(itemView.context).clear(thumbnailView)
        }
    }

    override fun bind(feed: Feed) {
        feedData = feed
        // Articles show headline; every other feed shows title.
        titleView.text = if (feed.isArticle) feed.headline else feed.title

        val imageUrl: String?

        if (feedData.live) {
            // Live items show no timestamp; non-live binds make it visible again.
            postTimeView.visibility = View.GONE
        } else {
            val now = System.currentTimeMillis()
            postTimeView.text = DateUtils.getRelativeTimeSpanString(feed.publishedTime, now, DateUtils.MINUTE_IN_MILLIS)
            postTimeView.visibility = View.VISIBLE
        }

        // 非 Article 使用缩略图
        if (feed.isArticle) {
            // A null list, an empty list or a null url all leave imageUrl null.
            imageUrl = feed.images?.firstOrNull()?.url
        } else {
            imageUrl = feed.thumbnails?.firstOrNull()?.url
        }

        // Every non-article feed gets the play button.
        playButton.visibility = if (feed.isArticle) View.GONE else View.VISIBLE

        // Passes the position at bind time.
        socialPanel.bind(feed.toSummary(), adapterPosition)
        socialPanel.listener = socialListener
        socialPanel.visibility = if (socialEnabled) View.VISIBLE else View.GONE

        // A null imageUrl makes Glide fail the request, so onLoadFailed shows the placeholder.
        Glide.with(itemView.context)
            .load(imageUrl)
            .apply(tracker)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    placeholderView.visibility = View.VISIBLE
                    // Returning true skips Glide's own failure handling on the target and leaves
                    // the placeholder view covering the thumbnail.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    placeholderView.visibility = View.GONE
                    // Returning false lets Glide set the drawable, with the cross-fade applied.
                    return false
                }
            })
            .into(thumbnailView)
    }

    /**
     * Puts the panel back on like info and shows it. Bind then applies socialEnabled again.
     */
    override fun onRecycled() {
        socialPanel.showLikeInfo()
        socialPanel.visibility = View.VISIBLE
    }
}
