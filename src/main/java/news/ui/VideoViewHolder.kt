/*
 * Binds a news item to the video row layout: title, live badge or relative post time, social panel
 * and a cover image loaded through the loadUrlWithPlaceholderView extension. It follows the same
 * bind and recycle steps as the article row but has no play button and always uses title.
 */
package news.ui

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.ext.isContextAlive
import app.ui.ext.loadUrlWithPlaceholderView
import app.ui.ext.showPlaceholder
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.ui.list.data.NewsData
import com.dorrimex.android.spray.ui.feed.widget.PostSocialPanel

class VideoViewHolder(parent: ViewGroup) : BaseNewsViewHolder(parent, R.layout.slc_item_video) {
    private val coverImage: ImageView =
        itemView.findViewById<ImageView>(R.id.img_cover)
    private val headline: TextView = itemView.findViewById<TextView>(R.id.tv_headline)
    private val liveIcon: ImageView = itemView.findViewById<ImageView>(R.id.img_live)
    private val postTime: TextView = itemView.findViewById<TextView>(R.id.tv_post_time)
    private val socialPanel: PostSocialPanel = itemView.findViewById<PostSocialPanel>(R.id.view_social_panel)
    private val placeholder: View = itemView.findViewById<View>(R.id.img_place_holder)

    override fun bind(newsData: NewsData) {
        this.newsData = newsData
        // Unlike the article row, this always uses title, whatever isArticle is.
        headline.text = this.newsData.title
        liveIcon.visibility = if (this.newsData.live) View.VISIBLE else View.GONE
        var postTimeVisibility = View.VISIBLE
        if (this.newsData.live) {
            postTimeVisibility = View.GONE
        } else {
            val curTimeMills = System.currentTimeMillis()
            // Same minute-resolution relative time as articles, e.g. 120000 ms before now gives "2
            // minutes ago".
            postTime.text = DateUtils.getRelativeTimeSpanString(newsData.publishedTime.toLong(), curTimeMills, DateUtils.MINUTE_IN_MILLIS)
        }
        postTime.visibility = postTimeVisibility
        socialPanel.bind(this.newsData.toDetailModel(), adapterPosition)
        val imageUrl = newsData.getSortedImages()?.firstOrNull()?.url

        // The placeholder is shown on every bind; the extension then manages it once a URL exists.
        placeholder.showPlaceholder()
        // Placeholder handling on load success or failure is left to loadUrlWithPlaceholderView,
        // which gets the placeholder view.
        imageUrl?.let { url ->
            coverImage.loadUrlWithPlaceholderView(url, placeholder)
        }
    }

    fun setSocialListener(socialListener: PostSocialPanel.SocialListener?) {
        socialPanel.listener = socialListener
    }

    /**
     * The same reset as the article row: placeholder shown, like info restored, listener dropped
     * and the Glide request cleared only while the context is alive.
     */
    override fun onRecycled() {
        placeholder.visibility = View.VISIBLE
        socialPanel.showLikeInfo()
        socialPanel.listener = null
        if (itemView.context.isContextAlive()) {
            com.bumptech.glide.Glide.with(itemView.context).clear(coverImage)
        }
    }
}
