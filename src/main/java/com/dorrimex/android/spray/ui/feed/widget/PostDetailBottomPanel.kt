/*
 * Bottom bar of a post detail screen showing like and comment counts. bind sets the initial count
 * and liked state; taps on the left panel toggle the like locally before reporting it through
 * Listener, and taps on the right panel only report a comment request. likeCount holds the running
 * total after bind.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import navigation.ChatNavigator
import session.UserSession
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Comment
import com.dorrimex.android.spray.data.interact.Interact

class PostDetailBottomPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    interface Listener {
        fun onLikeToggled(isLiked: Boolean)
        fun onCommentClicked()
    }

    private val likeIcon: ImageView
    private val likeCountView: TextView
    private val commentCountView: TextView
    var listener: Listener? = null
    var likeCount = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_view_post_detail_bottom_panel, this, true)
        findViewById<View>(R.id.left_panel).setOnClickListener(this)
        findViewById<View>(R.id.right_panel).setOnClickListener(this)
        likeIcon = findViewById(R.id.img_like)
        likeCountView = findViewById(R.id.tv_like_count)
        commentCountView = findViewById(R.id.tv_comment_count)
    }

    fun bindCommentCount(comment: Comment?) {
        // With a null comment the safe call gives null, and the text becomes the string null.
        commentCountView.text = comment?.count.toString()
    }

    fun bind(comment: Comment?, interact: Interact?) {
        // The total adds interact.count to the number of users, e.g. count 4 with 2 users shows 6;
        // a null interact shows 0.
        val likeCount = (interact?.count ?: 0) + (interact?.users?.size ?: 0)
        this.likeCount = likeCount
        likeCountView.text = this.likeCount.toString()
        commentCountView.text = comment?.count.toString()
        // The icon is selected only when action equals 50; a null interact leaves it unselected.
        likeIcon.isSelected = interact != null && interact.action == 50
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_panel -> {
                val selected = !likeIcon.isSelected
                // Logged-out users get the login screen instead, and the icon, count and listener
                // are all left untouched.
                if (UserSession.isLoggedIn()) {
                    likeIcon.isSelected = selected
                    if (selected) {
                        likeCount++
                        likeCountView.text = likeCount.toString()
                    } else {
                        // The decrement never goes below zero, so unliking at 0 keeps 0.
                        likeCount = maxOf(likeCount - 1, 0)
                        likeCountView.text = likeCount.toString()
                    }
                    // Called after the local update, with the new liked state.
                    listener?.onLikeToggled(selected)
                } else {
                    // A context that is not an Activity is passed on as null.
                    ChatNavigator.openLoginScreenFrom(v?.context as? Activity)
                }
            }

            R.id.right_panel -> {
                listener?.onCommentClicked()
            }
        }
    }
}
