/*
 * Writes a FriendFeedItem's friendName into the row's friend_name label, looking the views up
 * again on each bind.
 */
package com.dorrimex.android.profile.ui.profile.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import feed2.FriendFeedItem

class FriendsViewHolder(view: View) : BaseViewHolder(view) {
    fun setData(item: MultiItemEntity) {
        // Any other MultiItemEntity leaves the row's views as an earlier bind left them.
        if (item is FriendFeedItem) {
            val img = itemView.findViewById<ImageView>(R.id.friend_icon)
            val name = itemView.findViewById<TextView>(R.id.friend_name)

            name.text = item.friendName

            // The result of this check is discarded.
            TextUtils.isEmpty(item.friendName)
        }
    }
}
