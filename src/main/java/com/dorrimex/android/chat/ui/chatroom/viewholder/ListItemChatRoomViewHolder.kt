/*
 * Binds one chat-list row. It shows the room's last change time, an unread dot and, depending on
 * whether the item has a user, either that user's name and avatar or the group's. The click target
 * differs by case: a one-to-one row opens through ChatNavigator with the user id, and a group row
 * starts ChatGroupContentActivity with the room id.
 */
package com.dorrimex.android.chat.ui.chatroom.viewholder

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chatmodel.ChatListItem
import com.bumptech.glide.RequestManager
import com.dorrimex.android.chat.ui.chatroom.ChatGroupContentActivity
import com.dorrimex.chat.R
import image.ImageSize
import navigation.ChatNavigator
import session.UserSession

/**
 * A chat list row: the other user's avatar and name (a group's photo and name), when the room last changed, and a dot while it
 * holds messages this user has not read. A tap opens the chat with that user.
 */
class ListItemChatRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The four views are looked up once per holder and reused on every bind of a recycled row.
     */
    private val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val timeView: TextView = itemView.findViewById(R.id.tv_time)
    private val unreadView: View = itemView.findViewById(R.id.view_unread)

    fun setData(item: ChatListItem, glide: RequestManager) {
        // With no room the bind stops at once, so a recycled row keeps whatever an earlier bind
        // put in its views and its click listener.
        val room = item.room ?: return
        val user = item.user
        timeView.text = DateUtils.getRelativeTimeSpanString(room.timestamp)
        val myId = UserSession.userId.orEmpty()
        // Each room keeps a read position per user id. For example, with lastMessageNo 12 and this
        // user's last read number 10, the dot shows; when both are 12, it is gone.
        unreadView.visibility = if (room.lastMessageNo > room.getLastReadMessageNo(myId)) View.VISIBLE else View.GONE
        // A null user marks a group room, so the group's own name and photo stand in for a person.
        if (user == null) {
            // A group: its name and photo; a tap opens the group chat.
            nameView.text = room.name
            glide.load(room.avatarUrl).placeholder(R.drawable.scw_default_avatar).circleCrop().into(avatarView)
            // The click listener is set on every bind, which replaces the listener a recycled row
            // held for its earlier room.
            itemView.setOnClickListener { ChatGroupContentActivity.start(itemView.context, room.chatRoomId) }
            return
        }
        nameView.text = user.nickname
        glide.load(user.getAvatarUrl(ImageSize.MEDIUM)).placeholder(R.drawable.scw_default_avatar).circleCrop().into(avatarView)
        // Only the user id goes to the navigator, which opens the one-to-one chat from it.
        itemView.setOnClickListener { ChatNavigator.openChatRoom(user.userId) }
    }
}
