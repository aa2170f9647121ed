/*
 * Binds paged News items to UrlPreview rows, and the PagedList fetches further pages as rows near
 * its end are bound. When a new list arrives, DIFF lets the adapter redraw only the rows that
 * changed. Each bind sets the image, title and subtitle, shows a video badge only when isVideo is
 * true, and sends taps to the listener.
 */
package no

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.common.widget.UrlPreview
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.searchnews.News
import android.view.LayoutInflater

/** Pages of news, each a preview row; a tap hands the news to [listener]. */
class NewsPagingAdapter(private val listener: NewsSelectListener) :
    PagedListAdapter<News, NewsPagingAdapter.NewsViewHolder>(DIFF) {

    class NewsViewHolder(val preview: UrlPreview) : RecyclerView.ViewHolder(preview)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder =
        NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.spr_item_news, parent, false) as UrlPreview)

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        /**
         * getItem returns null for a placeholder that has not loaded yet; the row then keeps
         * whatever it showed before.
         */
        val news = getItem(position) ?: return
        holder.preview.bind(news.imageUrl, news.title, news.subtitle, if (news.isVideo) View.VISIBLE else View.GONE)
        holder.preview.setOnClickListener { listener.onNewsSelected(news) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<News>() {
            // Rows match by id and their contents by equals, so a changed title on the same id
            // rebinds that row in place.
            override fun areItemsTheSame(oldItem: News, newItem: News) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: News, newItem: News) = oldItem == newItem
        }
    }
}
