/*
 * Adds a read-status label to an outgoing text message and passes the color and support settings
 * straight to LinkMessageViewHolder. The label is filled after the base bind, and recycling is
 * left to the base class.
 */
package app.chat.viewholder

import android.view.ViewGroup
import android.widget.TextView
import app.chat.model.ChatMessage
import com.dorrimex.chat.R

class SenderTextViewHolder(
    parent: ViewGroup,
    bookingCodeColor: Int,
    linkPreviewTitleColor: Int,
    linkPreviewDescriptionColor: Int,
    isSupported: Boolean = true
) : LinkMessageViewHolder(
    parent,
    R.layout.cht_list_item_content_sender_text,
    bookingCodeColor,
    linkPreviewTitleColor,
    linkPreviewDescriptionColor,
    isSupported
) {
    private val readStatus: TextView = itemView.findViewById(R.id.cht_sender_read)
    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        bindReadStatus(content, readStatus)
    }
}
