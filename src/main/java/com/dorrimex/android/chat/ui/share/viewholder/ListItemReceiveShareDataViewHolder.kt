/*
 * Binds one recipient row on the share screen, from either a plain User or a ChatRoomData
 * conversation. Both overloads load the medium avatar, set the nickname and mark the check box
 * from ShareSelection. Only the chat-room path shows a last-message preview, and it hides the
 * preview when the formatted text is empty.
 */
package com.dorrimex.android.chat.ui.share.viewholder

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import analytics2.MessagePreviewFormatter
import chat.room.ChatRoomData
import selection.ShareSelection
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dorrimex.chat.R
import app.user.model.User
import image.ImageSize
import app.common.ImageLoader.loadAvatar

class ListItemReceiveShareDataViewHolder(view: View) : BaseViewHolder(view) {

    private val avatar: ShapeableImageView = view.findViewById(R.id.avatar)
    private val nickname: AppCompatTextView = view.findViewById(R.id.nickname)
    private val lastMessage: AppCompatTextView = view.findViewById(R.id.last_message)
    private val checkBox: AppCompatImageView = view.findViewById(R.id.check_box)

    fun setData(user: User) {
        val avatarUrl: String? = user.getAvatarUrl(ImageSize.MEDIUM)
        loadAvatar(avatarUrl, avatar)
        nickname.text = user.nickname

        // The selected state is read at bind time, so the check mark changes only when the row is
        // bound again.
        checkBox.isSelected = ShareSelection.isSelected(user)

        // It is hidden explicitly because a recycled holder may still be showing a preview from a
        // chat-room row.
        lastMessage.visibility = View.GONE
    }

    fun setData(chatRoomData: ChatRoomData) {
        val avatarUrl: String? = chatRoomData.targetUser.getAvatarUrl(ImageSize.MEDIUM)
        loadAvatar(avatarUrl, avatar)
        nickname.text = chatRoomData.targetUser.nickname

        checkBox.isSelected = ShareSelection.isSelected(chatRoomData)

        // The formatter receives the text view's current color along with the room's last content
        // and target user.
        val content: String? = MessagePreviewFormatter.format(
            lastMessage.context,
            chatRoomData.lastContent,
            chatRoomData.targetUser,
            lastMessage.currentTextColor
        )
        // TextUtils.isEmpty treats null and "" alike, and both hide the preview.
        if (TextUtils.isEmpty(content)) {
            lastMessage.visibility = View.GONE
        } else {
            lastMessage.text = content
            lastMessage.visibility = View.VISIBLE
        }
    }
}
