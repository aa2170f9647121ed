/*
 * Binds the parts every chat message row shares: a date header shown when a message starts a new
 * day, plus helpers that subclasses call for read status, avatar and send time. bind is the entry
 * point, and subclasses override it while calling super first. Each subclass supplies its own
 * recycle. listener and imageRequestManager are set from outside after construction and may be
 * null.
 */
package app.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics2.MessagePreviewFormatter
import com.bumptech.glide.RequestManager
import com.dorrimex.android.chat.consts.ChatType
import com.dorrimex.chat.R
import app.chat.ContentActionListener
import app.chat.model.ChatMessage
import app.common.DateFormatter
import app.common.DateUtils2
import com.bumptech.glide.Glide
import navigation.ChatNavigator
import image.ImageSize
import app.common.ImageLoader
import app.ui.ext.hide
import app.ui.ext.show

/**
 * Inflates layoutRes into parent without attaching it, as RecyclerView requires for item views.
 */
abstract class BaseMessageViewHolder(parent: ViewGroup, layoutRes: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    val dateHeader: TextView = itemView.findViewById(R.id.cht_date_header)
    var listener: ContentActionListener? = null
    var imageRequestManager: RequestManager? = null

    open fun bind(content: ChatMessage, previous: ChatMessage?) {
        bindDateHeader(content, previous)
    }

    private fun bindDateHeader(content: ChatMessage, previous: ChatMessage?) {
        // if the current message and previous message are on the same day, just hide the date header
        val shouldHideDateHeader = previous?.let {
            DateUtils2.isSameDay(content.createTime, it.createTime)
        } ?: false
        if (shouldHideDateHeader) {
            dateHeader.hide()
        } else {
            dateHeader.text = DateFormatter.formatDateWithYear(content.createTime)
            dateHeader.show()
        }
    }

    protected fun bindReadStatus(content: ChatMessage, read: TextView) {
        // Group chats show the read-count text only when readCount is above zero, and the text is
        // filled in even while the view is hidden. Other chats show the view only when isRead is
        // true.
        if (content.chatRoomType == ChatType.GROUP.value) {
            if (content.readCount > 0) {
                read.show()
            } else {
                read.hide()
            }
            val template = itemView.context.getString(R.string.cht_group_read_count)
            read.text = String.format(template, content.readCount)
        } else {
            if (content.isRead) {
                read.show()
            } else {
                read.hide()
            }
        }
    }

    protected fun bindAvatar(content: ChatMessage, imageView: ImageView) {
        // Falls back to a Glide manager tied to the view when none was injected.
        ImageLoader.load(content.user.getAvatarUrl(ImageSize.SMALL), imageView, imageRequestManager ?: Glide.with(imageView))
        // The click listener is replaced on every bind, so a recycled row never keeps an earlier
        // user's profile action. Users that are not unblocked get no click at all.
        imageView.setOnClickListener(if (content.user.isUnblocked) {
            View.OnClickListener { ChatNavigator.openProfile(content.user.userId) }
        } else {
            null
        })
    }

    protected fun bindTime(content: ChatMessage, time: TextView) {
        MessagePreviewFormatter.getInstance().bindTime(content.createTime, time)
    }

    abstract fun recycle()
}
