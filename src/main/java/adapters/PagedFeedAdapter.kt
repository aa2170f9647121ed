/*
 * Holds a growing list of comments for a RecyclerView: each submitted page is appended and
 * announced as an insertion, and clear empties the list and redraws everything. Each bound row
 * gets the current click listener.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.spray.data.feed.CommentDetail
import comments.OnItemClickListener
import feed.viewholder.CommentViewHolder

/** A post's comments, page after page as they are submitted; clear() empties it for a reload. */
class PagedFeedAdapter : RecyclerView.Adapter<CommentViewHolder>() {
    private val items = ArrayList<CommentDetail>()
    private var listener: OnItemClickListener<CommentDetail>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<CommentDetail>?) {
        this.listener = listener
    }

    fun submit(page: List<CommentDetail>) {
        val start = items.size
        items.addAll(page)
        // Only the new range is announced, so existing rows are not rebound; for example, with 20
        // rows a page of 10 inserts positions 20 to 29.
        notifyItemRangeInserted(start, page.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(parent)

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // The listener is set on every bind, so a listener changed later reaches a row only when
        // that row is bound again.
        holder.listener = listener
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: CommentViewHolder) {
        holder.onRecycled()
    }
}
