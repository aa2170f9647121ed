/*
 * Shows a list of recommended friends in a RecyclerView and inflates the layout given to the
 * constructor for each row. Every bind passes the shared click listener to the holder, so taps
 * reach the hosting activity, and holders are told when they are recycled.
 */
package com.dorrimex.android.chat.ui.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.chat.network.data.RecommendFriendData
import com.dorrimex.android.chat.ui.friend.viewholder.RecommendFriendViewHolder

class RecommendFriendAdapter(val clickListener: RecommendFriendClickListener, val layout: Int) : RecyclerView.Adapter<RecommendFriendViewHolder>() {

    private var items: List<RecommendFriendData> = emptyList()

    interface RecommendFriendClickListener {
        fun onFriendClick(friend: RecommendFriendData)
        fun onFriendAction(friend: RecommendFriendData, addFriend: Boolean)
    }

    override fun onBindViewHolder(holder: RecommendFriendViewHolder, position: Int) {
        val entity = items[position]
        holder.setData(entity, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendFriendViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return RecommendFriendViewHolder(view)
    }

    override fun onViewRecycled(holder: RecommendFriendViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    /**
     * Keeps the given list as it is and redraws every row; there is no diffing, so any new list,
     * even an identical one, rebinds all items.
     */
    fun submitList(data: List<RecommendFriendData>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
