/*
 * Binds one recommended-friend row: it loads the avatar with Glide, sets the add button's label
 * from the friend's relation, and shows or hides the intro, mutual-friends and nickname text. Taps
 * on the button and on the row go to the adapter's click listener. The button also flips its own
 * label right away. onRecycled clears the Glide request on the avatar so a reused row stops
 * receiving the previous friend's image.
 */
package com.dorrimex.android.chat.ui.friend.viewholder

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dorrimex.android.chat.network.data.RecommendFriendData
import com.dorrimex.android.chat.ui.friend.RecommendFriendAdapter
import com.dorrimex.chat.R
import app.context.AppContext
import app.ui.ext.ViewUtils
import app.ui.ext.isContextAlive
import model.FriendStatus
import image.ImageSize

class RecommendFriendViewHolder(private val view: View) : BaseViewHolder(view) {

    private val avatar = itemView.findViewById<ShapeableImageView>(R.id.avatar)
    /**
     * These three lookups are nullable because findViewById returns null when the layout lacks the
     * id, so every use below goes through a null-safe call.
     */
    private val nickname = itemView.findViewById<TextView?>(R.id.nickname)
    private val intro = itemView.findViewById<TextView?>(R.id.intro)
    private val relation = itemView.findViewById<TextView?>(R.id.relation)
    private val addBtn = itemView.findViewById<TextView>(R.id.add_btn)

    fun onRecycled() {
        // The clear is skipped once the context is no longer alive, because Glide.with rejects a
        // destroyed activity.
        if (itemView.context.isContextAlive()) {
            Glide.with(itemView.context).clear(avatar)
        }
    }

    fun setData(
        friend: RecommendFriendData,
        listener: RecommendFriendAdapter.RecommendFriendClickListener
    ) {
        val imgUrl = friend.getAvatarUrl(ImageSize.MEDIUM)

        // success is true only when imgUrl is non-null: let then returns the Glide target, while a
        // null URL makes let return null, so success is false and the fallback runs.
        val success = imgUrl?.let {
            Glide.with(AppContext.instance.context).asBitmap().load(it).centerInside().into(avatar)
        } != null
        // Without an avatar URL the default account icon is shown
        if (!success) {
            Glide.with(AppContext.instance.context).asBitmap()
                .load(R.drawable.scw_ic_user_account)
                .centerInside()
                .into(avatar)
        }

        // Only REQUESTING_FRIEND_BY_ME shows the requested label. Every other relation value shows
        // the add label.
        addBtn.text = if (friend.relation == FriendStatus.REQUESTING_FRIEND_BY_ME.value) {
            view.context.getString(R.string.cht_friend_requested)
        } else {
            view.context.getString(R.string.cht_add_friend)
        }
        // The button label tells whether the click sends or withdraws a request
        addBtn.setOnClickListener {
            // isAdded is true when the label still reads the add text, so that click asks the
            // listener to add. The label then flips at once, without waiting for any result from
            // the listener.
            val isAdded = addBtn.text == view.context.getString(R.string.cht_add_friend)
            listener.onFriendAction(friend = friend, addFriend = isAdded)
            if (isAdded) {
                addBtn.text = view.context.getString(R.string.cht_friend_requested)
            } else {
                addBtn.text = view.context.getString(R.string.cht_add_friend)
            }
        }

        // Each field is hidden when empty and shown again when present, so a recycled row
        // reflects the friend being bound.
        if (friend.statusMessage.isNullOrEmpty()) {
            intro?.apply { ViewUtils.hide(this) }
        } else {
            intro?.apply { text = friend.statusMessage; visibility = View.VISIBLE }
        }

        if (friend.mutualFriendsStatus.isNullOrEmpty()) {
            relation?.apply { ViewUtils.hide(this) }
        } else {
            relation?.apply { text = friend.mutualFriendsStatus; visibility = View.VISIBLE }
        }

        if (friend.nickname.isEmpty()) {
            nickname?.apply { ViewUtils.hide(this) }
        } else {
            nickname?.apply { text = friend.nickname; visibility = View.VISIBLE }
        }
        // The listener captures the friend from this bind, and the next setData replaces it.
        view.rootView.setOnClickListener {
            listener.onFriendClick(friend = friend)
        }
    }

}
