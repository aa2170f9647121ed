/*
 * Shows paged Friend rows in FriendViewHolder instances, hands each new holder the selection
 * listener and calls each holder's cleanup hook when it is recycled.
 */
package app.friends2

import android.content.Context
import android.view.ViewGroup
import app.spray.ui.SelectionCallback
import com.dorrimex.android.spray.data.interact.Friend
import friends.holder.BaseViewHolder2
import friends.holder.FriendViewHolder
import androidx.paging.PagedListAdapter

class FriendListAdapter(context: Context) : PagedListAdapter<Friend, BaseViewHolder2<Friend>>(FriendDiffCallback) {

    var listener: SelectionCallback<Friend>? = null

    override fun onBindViewHolder(
        holder: BaseViewHolder2<Friend>,
        position: Int
    ) {
        holder.bind(getItem(position)!!)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder2<Friend> = FriendViewHolder(parent).also {
        // The listener is read only when a holder is created, so assign it before the list first
        // lays out rows.
        it.listener = listener
    }

    override fun onViewRecycled(holder: BaseViewHolder2<Friend>) {
        super.onViewRecycled(holder)
        // Calls the holder's own cleanup hook after the base adapter's recycling.
        holder.onRecycled()
    }
}
