/*
 * Shows UserSearchHistory rows in a RecyclerView. Each holder gets its row and the listener, so
 * clicks and removals reach the hosting screen. Recycled holders are told through onRecycled.
 */
package chat.friendsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.chat.storage.entity.UserSearchHistory
import com.dorrimex.android.chat.ui.search.viewholder.RecentlyViewedViewHolder
import com.dorrimex.chat.R

class RecentlyViewedAdapter(private val recentlyViewedClickListener: RecentlyViewedListener) :
    RecyclerView.Adapter<RecentlyViewedViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems runs. setItems keeps the given list itself
     * rather than copying it.
     */
    private var items: List<UserSearchHistory> = emptyList()

    override fun onBindViewHolder(holder: RecentlyViewedViewHolder, position: Int) {
        holder.setData(items[position], recentlyViewedClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecentlyViewedViewHolder {
        val parentContext = parent.context
        val inflater = LayoutInflater.from(parentContext)
        val view = inflater.inflate(
            R.layout.cht_list_item_recently_viewed,
            parent,
            false
        )
        return RecentlyViewedViewHolder(view)
    }

    override fun onViewRecycled(holder: RecentlyViewedViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    fun setItems(data: List<UserSearchHistory>) {
        items = data
        // No diff is computed, so every visible row rebinds on each update.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface RecentlyViewedListener {
        fun onItemClick(item: UserSearchHistory)
        fun onItemRemove(user: UserSearchHistory)
    }
}
