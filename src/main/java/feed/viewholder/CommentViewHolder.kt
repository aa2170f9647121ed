/*
 * Shows one comment row. bind stores the item and fills in the name, message, relative post time
 * and avatar. An avatar tap reports the stored item to the listener, and onRecycled clears the
 * avatar's Glide load.
 */
package feed.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageLoader
import app.ui.ext.isContextAlive
import com.bumptech.glide.Glide
import com.github.curioustechizen.ago.RelativeTimeTextView
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.feed.CommentDetail
import image.ImageSize

class CommentViewHolder(parent: ViewGroup) :
    BaseViewHolder2<CommentDetail>(parent, R.layout.spr_item_comment) {

    /**
     * Set only by bind, so the avatar click handler must not run before the first bind.
     */
    private lateinit var comment: CommentDetail
    private val messageView: TextView = itemView.findViewById(R.id.tv_message)
    private val postTimeView: RelativeTimeTextView = itemView.findViewById(R.id.tv_post_time)
    private val userNameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)

    init {
        avatarView.setOnClickListener(this@CommentViewHolder::onAvatarClick)
    }

    private fun onAvatarClick(view: View) {
        listener?.onItemClick(comment)
    }

    override fun bind(data: CommentDetail) {
        comment = data
        userNameView.text = data.user?.nickname
        messageView.text = data.comment
        postTimeView.setReferenceTime(data.createTime)
        // A missing user gives a null name and a null avatar URL.
        ImageLoader.loadAvatar(data.user?.getAvatarUrl(ImageSize.MEDIUM), avatarView)
    }

    override fun onRecycled() {
        // The Glide request is cleared only while the context passes isContextAlive.
        if (itemView.context.isContextAlive()) {
            Glide.with(itemView.context).clear(avatarView)
        }
    }
}
