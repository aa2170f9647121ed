/*
 * Shows or hides the link-preview card for one message. bindPreview reads a stored OutgoingMessage
 * whose senderName, senderId and senderAvatar hold the page's title, description and image. The
 * card's visibility is set on every bind, so a recycled card does not show a stale preview.
 */
package com.dorrimex.android.chat.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.entity.OutgoingMessage
import app.common.ImageLoader
import com.dorrimex.chat.R

/**
 * The card under a chat message with a link: the page's image, title and description, as the
 * link_meta row keeps them (title, description and image stored as the name, id and avatar).
 */
class ChatLinkPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These three fields are set in onFinishInflate and must not be read before it.
     */
    lateinit var image: ImageView
    lateinit var title: TextView
    lateinit var description: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        image = findViewById(R.id.cht_link_image)
        title = findViewById(R.id.cht_link_title)
        description = findViewById(R.id.cht_link_description)
    }

    /** Shows the preview of url; with no link or no preview yet, the card is hidden. */
    fun bindPreview(url: String, preview: OutgoingMessage?) {
        // Any of three gaps hides the card: an empty url, no preview row, or a preview with an
        // empty title. For example, a url with a preview whose senderName is empty still gives
        // GONE.
        if (TextUtils.isEmpty(url) || preview == null || TextUtils.isEmpty(preview.senderName)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        title.text = preview.senderName
        description.text = preview.senderId
        // ImageLoader loads the page image from the stored senderAvatar into the card's image
        // view.
        ImageLoader.load(preview.senderAvatar, image)
    }
}
