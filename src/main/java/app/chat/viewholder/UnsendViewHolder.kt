/*
 * Shows a notice that a message was unsent, naming who unsent it.
 */
package app.chat.viewholder

import android.view.ViewGroup
import android.widget.TextView
import app.chat.model.ChatMessage
import com.dorrimex.chat.R

class UnsendViewHolder(
    parent: ViewGroup
) : BaseMessageViewHolder(parent, R.layout.cht_list_item_content_unsend) {
    private val messageText: TextView = itemView.findViewById(R.id.cht_unsend_message)

    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)

        // A missing sender or nickname puts the cht_you string in place of a name; otherwise the
        // nickname goes into the same cht_unsend_message template.
        val previousName = content.sender?.nickname

        if ( previousName == null ) {
            val text = itemView.context.getString(R.string.cht_unsend_message, itemView.context.getString(R.string.cht_you))
            messageText.text = text
        }
        else {

            messageText.text = itemView.context.getString(R.string.cht_unsend_message, previousName)

        }
    }

    /**
     * This row starts no image loads of its own, so there is nothing to clear.
     */
    override fun recycle() {

    }
}
