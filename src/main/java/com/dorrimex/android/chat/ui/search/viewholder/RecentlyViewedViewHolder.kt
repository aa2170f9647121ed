/*
 * Binds one recently viewed search-history entry into a row. It loads the avatar through Glide, or
 * a bundled account icon when there is no URL, shows the nickname, and sends delete and row taps
 * to the listener. onRecycled pairs with setData: it clears the Glide request tied to the avatar
 * so a reused row does not receive a late image.
 */
package com.dorrimex.android.chat.ui.search.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import app.ui.ext.hide
import app.ui.ext.isContextAlive
import chat.friendsearch.RecentlyViewedAdapter.RecentlyViewedListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dorrimex.android.chat.storage.entity.UserSearchHistory
import com.dorrimex.chat.R
import image.ImageSize

class RecentlyViewedViewHolder(private val view: View) : BaseViewHolder(view) {

    private val avatar: ShapeableImageView = view.findViewById(R.id.avatar)
    private val nickname: TextView = view.findViewById(R.id.nickname)
    private val deleteBtn: ImageView = view.findViewById(R.id.btn_delete)

    fun onRecycled() {
        // The context check comes before Glide.with, which refuses an Activity that is already
        // destroyed.
        if (itemView.context.isContextAlive()) {
            Glide.with(itemView.context).clear(avatar)
        }
    }

    fun setData(user: UserSearchHistory, listener: RecentlyViewedListener) {
        val url = user.getAvatarUrl(ImageSize.MEDIUM)
        // Without an avatar URL the default account icon is shown
        if (url == null || Glide.with(AppContext.instance.context).asDrawable().load(url).centerInside().into(avatar) == null) {
            Glide.with(AppContext.instance.context).asDrawable().load(R.drawable.scw_ic_user_account).centerInside().into(avatar)
        }

        nickname.text = user.nickname

        // Both click lambdas capture this user, so rebinding the holder replaces them with the new
        // row's entry.
        deleteBtn.setOnClickListener {
            listener.onItemRemove(user)
        }

        // An empty nickname hides the text view instead of leaving a blank line under the avatar.
        if (user.nickname.isEmpty()) {
            nickname.hide()
        }

        view.rootView.setOnClickListener {
            listener.onItemClick(user)
        }
    }
}
