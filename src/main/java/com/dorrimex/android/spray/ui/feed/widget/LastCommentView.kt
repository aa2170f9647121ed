/*
 * Renders one comment preview: bind fills the user name, a relative post time, the comment text
 * and the avatar from a LastComment. Taps are routed through a mask view to the externally set
 * viewMoreClickListener, while the comment text is disabled and made non-clickable so it does not
 * handle touches itself.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ImageLoader
import app.common.TextFormatter
import image.ImageSize
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.LastComment

class LastCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val maskView: View
    private val avatarView: ImageView
    private val userNameView: TextView
    private val publishedTimeView: TextView
    private val commentMessageView: ReadMoreTextView
    /**
     * Set by the owner; while it is null, taps on the mask do nothing.
     */
    var viewMoreClickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_view_last_comment, this, true)
        maskView = findViewById(R.id.mask_comment_message)
        avatarView = findViewById(R.id.iv_avatar)
        userNameView = findViewById(R.id.tv_user_name)
        publishedTimeView = findViewById(R.id.tv_published_time)
        commentMessageView = findViewById(R.id.tv_comment_message)
        commentMessageView.isClickable = false
        commentMessageView.isEnabled = false

        // The listener is read at tap time, so it may be assigned after construction.
        maskView.setOnClickListener { view ->
            viewMoreClickListener?.onClick(view)
        }
    }

    override fun onClick(v: View?) {}

    fun bind(data: LastComment) {
        userNameView.text = data.user?.nickname
        // Formats postTime relative to the current clock with minutes as the finest unit, so a
        // comment posted 90 seconds ago reads as one minute ago.
        publishedTimeView.text = DateUtils.getRelativeTimeSpanString(
            data.postTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        )
        commentMessageView.text = TextFormatter.normalizeLineBreaks(data.comment)

        // A null user yields a null URL here and a null nickname above; both are handed on as they
        // are.
        val avatarUrl = data.user?.getAvatarUrl(ImageSize.MEDIUM)
        ImageLoader.loadAvatar(avatarUrl, avatarView)
    }
}
