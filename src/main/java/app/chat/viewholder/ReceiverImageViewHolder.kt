/*
 * Adds the sender's avatar to an image message row, bound after the base class binds the image. On
 * recycle, the base cleanup runs first, then the avatar request is cleared when isContextAlive
 * reports true.
 */
package app.chat.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import app.chat.model.ChatMessage
import app.ui.ext.isContextAlive
import com.dorrimex.chat.R

class ReceiverImageViewHolder (
    parent: ViewGroup
) : ImageMessageViewHolder(parent, R.layout.cht_list_item_content_receiver_image) {

    private val profileImage: ImageView = itemView.findViewById(R.id.cht_receiver_profile)

    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        bindAvatar(content, profileImage)
    }

    override fun recycle() {
        super.recycle()

        if ( itemView.context.isContextAlive() ) {
            imageRequestManager?.clear(profileImage)
        }
    }
}
