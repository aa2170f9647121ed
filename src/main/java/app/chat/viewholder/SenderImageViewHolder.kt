/*
 * Adds a read-status label to an outgoing image message, filled by bindReadStatus after the base
 * bind; recycling is left to the base class.
 */
package app.chat.viewholder

import android.view.ViewGroup
import android.widget.TextView
import app.chat.model.ChatMessage
import com.dorrimex.chat.R

class SenderImageViewHolder (
    parent: ViewGroup
): ImageMessageViewHolder(parent, R.layout.cht_list_item_content_sender_image) {
    private val readStatus: TextView = itemView.findViewById(R.id.cht_sender_read)
    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        bindReadStatus(content, readStatus)
    }
}
