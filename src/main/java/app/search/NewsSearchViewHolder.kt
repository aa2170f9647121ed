/*
 * Binds a news search result: a title, a relative post time, a play button for non-article types
 * and a thumbnail loaded with Glide. The Glide listener shows a placeholder view when loading
 * fails and hides it once an image is ready.
 */
package app.search

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.feed.model.SearchType
import app.search.item.SearchItem
import app.search.item.SearchNewsItem
import app.ui.ext.hide
import app.ui.ext.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrimex.android.news.R

class NewsSearchViewHolder(parent: ViewGroup) :
    BaseSearchViewHolder(parent, R.layout.sns_search_item_news) {
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val postTimeView: TextView = itemView.findViewById(R.id.tv_post_time)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.iv_thumbnail)
    private val placeholderView: View = itemView.findViewById(R.id.img_place_holder)
    private val playButtonView: View = itemView.findViewById(R.id.iv_play_button)

    override fun bind(baseSearchItem: SearchItem) {
        super.bind(baseSearchItem)
        // The cast fails for any item that is not a SearchNewsItem, so only news items may be
        // bound here.
        val item = baseSearchItem as SearchNewsItem
        titleView.text = item.header

        // Measured from now with one-minute resolution, so a createTime five minutes ago reads as
        // 5 minutes ago.
        val postTimeText = DateUtils.getRelativeTimeSpanString(
            item.createTime, System.currentTimeMillis(), 60000L
        )

        postTimeView.text = postTimeText
        // Only ARTICLE hides the play button; every other search type shows it.
        playButtonView.visibility = if (item.searchType == SearchType.ARTICLE) View.GONE else View.VISIBLE

        Glide.with(itemView.context)
            .load(item.image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the failure is handled, so no error drawable is
                    // set on the thumbnail and the placeholder stands in.
                    placeholderView.show()
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide put the image into the thumbnail as usual, with
                    // the cross-fade.
                    placeholderView.hide()
                    return false
                }


            })
            .into(thumbnailView)
    }
}
