/*
 * Renders a group-chat system notice, such as an invite, removal, leave, rename or avatar change.
 * It fills a string resource with HTML-escaped actor and target names, then shows the result
 * parsed as HTML.
 */
package app.chat.viewholder

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.chat.model.ChatMessage
import com.dorrimex.android.chat.consts.MessageType2
import com.dorrimex.chat.R

class InfoViewHolder(
    parent: ViewGroup
) : BaseMessageViewHolder(parent, R.layout.cht_list_item_content_info) {

    private val infoText: TextView = itemView.findViewById(R.id.txt_info)
    private val timeView: TextView = itemView.findViewById(R.id.cht_receiver_time)

    override fun bind(content: ChatMessage, previous: ChatMessage?) {
        super.bind(content, previous)
        bindTime(content, timeView)
        // Escaping keeps markup in user names as literal text while the resource's own markup
        // still renders. A null name stays null and is formatted as the text "null".
        val actorName = htmlText(content.actorName)
        val targetName = htmlText(content.targetName)
        var text = when (content.messageType()) {
            MessageType2.ADD_USER_TO_GROUP.type -> itemView.context.getString(
                R.string.cht_info_invited,
                actorName,
                targetName
            )
            MessageType2.RENAME_GROUP.type -> itemView.context.getString(
                R.string.cht_info_name_changed,
                actorName,
                targetName
            )
            MessageType2.REMOVE_USER_FROM_GROUP.type -> itemView.context.getString(
                R.string.cht_info_removed,
                actorName,
                targetName
            )
            MessageType2.LEAVE_GROUP.type -> itemView.context.getString(
                R.string.cht_info_left,
                actorName
            )
            MessageType2.UPDATE_AVATAR.type -> itemView.context.getString(
                R.string.cht_info_update_avatar,
                actorName
            )
            else -> ""
        }
        // Any other message type yields an empty string, leaving only the time on the row.
        infoText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun recycle() {
        // nothing to do
    }

    private fun htmlText(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }
}
