/*
 * Adds the sender's avatar to a received text message and passes the color and support settings
 * unchanged to LinkMessageViewHolder. Its recycle clears only the avatar request, and only when
 * isContextAlive reports true.
 */
package app.chat.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import app.chat.model.ChatMessage
import app.ui.ext.isContextAlive
import com.dorrimex.chat.R

class ReceiverTextViewHolder(
    parent: ViewGroup,
    bookingCodeColor: Int,
    linkPreviewTitleColor: Int,
    linkPreviewDescriptionColor: Int,
    isSupported: Boolean = true
) : LinkMessageViewHolder(
    parent,
    R.layout.cht_list_item_content_receiver_text,
    bookingCodeColor,
    linkPreviewTitleColor,
    linkPreviewDescriptionColor,
    isSupported
) {

    private val profileImage: ImageView  =itemView.findViewById(R.id.cht_receiver_profile)

    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        bindAvatar(content, profileImage)
    }

    override fun recycle() {
        if ( itemView.context.isContextAlive() ) {
            imageRequestManager?.clear(profileImage)
        }
    }

}
