/*
 * Renders a paged list of chat messages, picking a view holder class from each message's numeric
 * type and binding every message together with the message just before it. getItemViewType feeds
 * that type to onCreateViewHolder, and unknown values fall back to the same unsupported sender
 * text holder as type 3. Colors are resolved once from the constructor context, while one lazily
 * created Glide request manager is handed to each holder when it is bound. DiffUtil decides which
 * rows change, and onViewRecycled lets each holder release what it holds.
 */
package app.chat

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.chat.model.ChatMessage
import app.chat.viewholder.BaseMessageViewHolder
import app.chat.viewholder.ImageMessageViewHolder2
import app.chat.viewholder.InfoViewHolder
import app.chat.viewholder.ReceiverImageViewHolder
import app.chat.viewholder.ReceiverTextViewHolder
import app.chat.viewholder.SenderImageViewHolder
import app.chat.viewholder.SenderTextViewHolder
import app.chat.viewholder.UnsendViewHolder
import app.context.AppContext
import com.bumptech.glide.Glide
import com.dorrimex.chat.R
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter

class ChatMessageAdapter(context: Context, val listener: ContentActionListener) : PagedListAdapter<ChatMessage, BaseMessageViewHolder>(DIFF_CALLBACK) {

    private val yellowColor = ContextCompat.getColor(context, R.color.text_yellow)
    private val greenColor = ContextCompat.getColor(context, R.color.sporty_green)
    private val whiteColor = ContextCompat.getColor(context, R.color.white)
    private val primaryTextColor = ContextCompat.getColor(context, R.color.text_primary)
    private val secondaryTextColor = ContextCompat.getColor(context, R.color.text_secondary)
    private val contrastColor = ContextCompat.getColor(context, R.color.white)

    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int) {
        // pre is the previous message, or null at position 0; a not-yet-loaded neighbour also
        // yields null, so a holder in the middle of the list can still get a null predecessor.
        val pre = if (position > 0) getItem(position - 1) else null
        // A null item is a paging placeholder; it is not bound, so a reused holder keeps showing
        // whatever it showed before.
        getItem(position)?.let {
            holder.bind(it, pre)
            // imageRequestManager and listener are assigned after bind, so on a freshly created
            // holder bind runs before either is set.
            holder.imageRequestManager = glide
            holder.listener = listener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder {
        return when (viewType) {
            1 -> SenderImageViewHolder(parent)
            2 -> SenderTextViewHolder(parent, yellowColor, whiteColor, contrastColor)
            3 -> SenderTextViewHolder(
                parent,
                yellowColor, whiteColor, contrastColor,
                isSupported = false
            )

            4, 8 -> UnsendViewHolder(parent)
            5 -> ReceiverImageViewHolder(parent)
            6 -> ReceiverTextViewHolder(parent, greenColor, primaryTextColor, secondaryTextColor)
            7 -> ReceiverTextViewHolder(
                parent, greenColor,
                primaryTextColor, secondaryTextColor, false
            )

            9 -> ImageMessageViewHolder2(parent)
            11 -> InfoViewHolder(parent)
            else -> SenderTextViewHolder(parent, yellowColor, whiteColor, contrastColor, false)
        }
    }

    /**
     * Created lazily on first bind and tied to the application-wide context rather than the
     * adapter's context.
     */
    private val glide by lazy { Glide.with(AppContext.instance.context) }

    override fun onViewRecycled(holder: BaseMessageViewHolder) {
        super.onViewRecycled(holder)
        // The holder's own cleanup runs after RecyclerView's recycling bookkeeping.
        holder.recycle()
    }

    /**
     * Placeholders report -1, which no branch in onCreateViewHolder matches, so they get the else
     * holder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.type ?: -1

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                // Identity is the message number within the room; change is decided by
                // areContentsTheSame.
                return oldItem.messageNo == newItem.messageNo
            }

            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                // Types 5 and 6 additionally compare their text content
                val isContentChanged = if (oldItem.type == 6 ||
                    oldItem.type == 5
                ) {
                    if (newItem.type == 6 ||
                        newItem.type == 5
                    ) {
                        // Example: old and new both type 6 with texts "hi" and "hi!" make
                        // isContentChanged true, so the row redraws even when body, status and
                        // read flag are equal.
                        !TextUtils.equals(newItem.content.getDetails().text, oldItem.content.getDetails().text)
                    } else {
                        false
                    }
                } else {
                    false
                }

                // Contents count as unchanged only if all four checks pass; any single difference
                // returns false and DiffUtil rebinds the row.
                return !(oldItem.jsonBody != newItem.jsonBody ||
                        oldItem.status != newItem.status ||
                        oldItem.read != newItem.read ||
                        isContentChanged)
            }
        }
    }
}
