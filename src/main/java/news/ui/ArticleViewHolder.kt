/*
 * Binds one news item to the article row layout: headline, live badge or relative post time, play
 * button, social panel and cover image. Glide loads the first sorted image, and a listener shows
 * or hides the placeholder view depending on whether the load worked. The adapter is expected to
 * call setSocialListener after binding and onRecycled when the row is recycled. onRecycled puts
 * the placeholder, like info and listener back to their start state and cancels the image request.
 */
package news.ui

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.ext.isContextAlive
import app.ui.ext.showPlaceholder
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.data.NewsData
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ArticleViewHolder(parent: ViewGroup) : BaseNewsViewHolder(parent, R.layout.slc_item_article) {
    private val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.img_cover)
    private val postTime: TextView = itemView.findViewById<TextView>(R.id.tv_post_time)
    private val headline: TextView = itemView.findViewById<TextView>(R.id.tv_headline)
    private val liveIcon: ImageView = itemView.findViewById<ImageView>(R.id.img_live)
    private val socialPanel: PostSocialPanel = itemView.findViewById<PostSocialPanel>(R.id.view_social_panel)
    private val placeholder: View = itemView.findViewById<View>(R.id.img_place_holder)
    private val playButton: View = itemView.findViewById<View>(R.id.iv_play_button)

    override fun bind(newsData: NewsData) {
        this.newsData = newsData
        // Articles show headline; other items show title and, below, the play button.
        headline.text = if (newsData.isArticle) newsData.headline else newsData.title
        liveIcon.visibility = if (this.newsData.live) View.VISIBLE else View.GONE
        var postTimeVisibility = View.VISIBLE
        // Live items hide the post time, and its text is not refreshed; only non-live items get a
        // new relative time.
        if (this.newsData.live) {
            postTimeVisibility = View.GONE
        } else {
            val curTimeMills = System.currentTimeMillis()
            // Formats the gap to now at minute resolution, e.g. published 300000 ms ago gives "5
            // minutes ago". publishedTime must convert to epoch milliseconds through toLong.
            postTime.text = DateUtils.getRelativeTimeSpanString(newsData.publishedTime.toLong(), curTimeMills, DateUtils.MINUTE_IN_MILLIS)
        }
        postTime.visibility = postTimeVisibility
        playButton.visibility = if (newsData.isArticle) View.GONE else View.VISIBLE
        // The social panel gets its own detail model plus the position, which it may use when
        // reporting actions.
        socialPanel.bind(this.newsData.toDetailModel(), this.adapterPosition)
        // Takes the url of the first image in sorted order; if there are no images or any step is
        // null, no Glide request is started.
        val imageUrl = newsData.getSortedImages()?.firstOrNull()?.url

        // Runs on every bind, before any load, so each row starts in the placeholder state whether
        // or not it has a URL.
        placeholder.showPlaceholder()
        // scope is the shared RequestOptions from the base class, applied before the cross-fade
        // transition.
        imageUrl?.let { url ->
            com.bumptech.glide.Glide.with(itemView.context)
                .load(url)
                .apply(scope)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable?> {
                    // Returning true leaves the placeholder view visible instead of an error drawable
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        placeholder.visibility = View.VISIBLE
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into coverImage itself, with
                        // the cross-fade, after the placeholder is hidden.
                        placeholder.visibility = View.GONE
                        return false
                    }

                })
                .into(coverImage)
        }
    }

    /**
     * Passing null detaches the listener; onRecycled does the same.
     */
    fun setSocialListener(socialListener: PostSocialPanel.SocialListener?) {
        socialPanel.listener = socialListener
    }

    /**
     * Resets state a reused row could otherwise carry over: placeholder shown, like info restored
     * and listener dropped.
     */
    override fun onRecycled() {
        placeholder.visibility = View.VISIBLE
        socialPanel.showLikeInfo()
        socialPanel.listener = null
        // Glide.with throws for a destroyed Activity, so the request is cleared only while the
        // context is alive.
        if (itemView.context.isContextAlive()) {
            com.bumptech.glide.Glide.with(itemView.context).clear(coverImage)
        }
    }
}
