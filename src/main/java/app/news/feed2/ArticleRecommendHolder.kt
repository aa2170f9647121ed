/*
 * Shows a related article as a row: headline, relative publish time and first image. The thumbnail
 * is loaded with Glide, and a placeholder view stays visible until the image arrives. Taps report
 * the bound Related item through the inherited ArticleClickListener. The Glide request is cleared
 * when the row leaves the screen. When the holder is recycled, the placeholder is shown again.
 */
package app.news.feed2

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrimex.android.news.R
import com.dorrimex.android.news.ui.feed.data.Related
import app.ui.ext.isContextAlive

class ArticleRecommendHolder(parent: ViewGroup) : GenericItemHolder<Related>(parent, R.layout.sns_item_article_recommend) {

    /**
     * Set on every bind; a tap before the first bind would throw because this is still
     * uninitialized.
     */
    private lateinit var relatedData: Related

    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val postTimeView: TextView = itemView.findViewById(R.id.tv_post_time)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.iv_thumbnail)
    private val placeholderView: View = itemView.findViewById(R.id.img_place_holder)

    init {
        itemView.setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) {
        // A holder being removed or awaiting layout has no position, so the tap is ignored instead
        // of reporting stale data.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        clickListener?.onItemClick(relatedData, view)
    }

    override fun onDetach() {
        // Cancels the pending load and releases the thumbnail. The next bind requests it again.
        if (itemView.context.isContextAlive()) {
            Glide.with(itemView.context).clear(thumbnailView)
        }
    }

    override fun bind(data: Related) {
        relatedData = data
        titleView.text = data.headline
        val now = System.currentTimeMillis()
        // Gives a phrase such as "5 minutes ago", with the minute as the finest unit.
        postTimeView.text = DateUtils.getRelativeTimeSpanString(data.publishedTime, now, DateUtils.MINUTE_IN_MILLIS)
        // With no images, no request is made and the placeholder keeps whatever visibility it
        // already had.
        val image = data.images?.firstOrNull()
        if (image != null) {
            Glide.with(itemView.context).load(image.url).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    placeholderView.visibility = View.VISIBLE
                    // Returning true stops Glide from applying its own failure handling to the
                    // target, so the placeholder view is what the user sees.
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
                    // Returning false lets Glide set the drawable on thumbnailView as usual.
                    return false
                }
            }).into(thumbnailView)
        }
    }

    override fun onRecycled() {
        // Each reused row starts with the placeholder covering the thumbnail until a new image is
        // ready.
        placeholderView.visibility = View.VISIBLE
    }
}
