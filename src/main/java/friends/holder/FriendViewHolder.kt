/*
 * Shows one friend's nickname and medium-size avatar in a list row. The row is marked selected
 * when the listener reports the friend as selected. A click forwards the bound friend to the
 * listener, and onRecycled clears the avatar load through Glide.
 */
package friends.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoader.loadImage
import image.ImageSize
import app.ui.ext.isContextAlive
import com.bumptech.glide.Glide
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Friend

class FriendViewHolder constructor(parent: ViewGroup) :
        BaseViewHolder2<Friend>(parent, R.layout.spr_item_friend) {
    private lateinit var friendData: Friend
    private val checkBox: ImageView = itemView.findViewById(R.id.iv_checkbox)
    private val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
    init {
        itemView.setOnClickListener { view: View -> onItemClicked(this, view) }
    }

    private fun onItemClicked(holder: FriendViewHolder, view: View) {
        // -1 is RecyclerView.NO_POSITION, meaning the holder has been removed or not yet laid out,
        // so the click is ignored.
        if (holder.adapterPosition == -1) {
            return
        }
        val callback = holder.listener
        callback?.onItemClick(holder.friendData, view)
    }

    override fun bind(data: Friend) {
        friendData = data

        nameView.text = data.user.nickname

        // Without a listener, isSelected keeps whatever value the recycled view last had.
        listener?.let { itemView.isSelected = it.isSelected(friendData) }

        loadImage(data.user.getAvatarUrl(ImageSize.MEDIUM), avatarView)
    }

    override fun onRecycled() {
        // The clear is skipped when isContextAlive reports the context gone, since Glide.with
        // rejects a destroyed activity.
        if (isContextAlive(itemView.context)) {
            Glide.with(itemView.context).clear(avatarView)
        }
    }
}
