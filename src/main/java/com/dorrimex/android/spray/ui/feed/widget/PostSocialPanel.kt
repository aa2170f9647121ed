/*
 * Shows a post's social bar: like, comment and share counts, up to three avatars of people who
 * liked it, a "liked by" line, and the latest comment. The host calls bind with a PostSocialData
 * and the item position. bind sets the counts and the liked state, then updateLikeInfo picks a
 * layout for the like line and calls showAvatars to fill the avatar slots. onClick and the
 * last-comment "view more" handler report the data and position stored by bind to the single
 * SocialListener, so bind must come before any click.
 */
package com.dorrimex.android.spray.ui.feed.widget

import session.UserSession
import analytics3.Analytics
import analytics3.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.CompactNumberFormatter
import app.common.ImageLoader
import app.spray.model.InteractProgress
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.InteractUser
import image.ImageSize
import spray.model.PostSocialData
import java.util.Stack

class PostSocialPanel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var likeInfoLayout: View
    private lateinit var avatarContainer: View
    private lateinit var divider: View

    private lateinit var avatar1: ImageView
    private lateinit var avatar2: ImageView
    private lateinit var avatar3: ImageView

    private lateinit var likeIcon: AppCompatImageView
    private lateinit var likeText: TextView

    private lateinit var lastCommentView: LastCommentView

    private val likeCountView: TextView
    private val commentCountView: TextView
    private val shareCountView: TextView

    var listener: SocialListener? = null
    private lateinit var postSocialData: PostSocialData
    /**
     * Adapter position of the bound post, passed back unchanged with the like, share and comment
     * callbacks.
     */
    private var position: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_view_post_social_panel, this, true)
        likeInfoLayout = findViewById(R.id.container_like_info_details)
        likeInfoLayout.setOnClickListener(this)
        avatarContainer = findViewById(R.id.avatar_container)

        findViewById<View>(R.id.like_container).setOnClickListener(this)
        findViewById<View>(R.id.share_container).setOnClickListener(this)
        findViewById<View>(R.id.comment_container).setOnClickListener(this)

        divider = findViewById(R.id.divider)

        avatar1 = findViewById(R.id.avatar_1)
        avatar2 = findViewById(R.id.avatar_2)
        avatar3 = findViewById(R.id.avatar_3)

        likeIcon = findViewById(R.id.img_like)
        likeText = findViewById(R.id.tv_like)

        lastCommentView = findViewById(R.id.view_last_comment)

        likeCountView = findViewById(R.id.tv_like_count)
        commentCountView = findViewById(R.id.tv_comment_count)
        shareCountView = findViewById(R.id.tv_share_count)

        // Reads postSocialData when clicked rather than when set, so it reports the most recently
        // bound post.
        lastCommentView.viewMoreClickListener = OnClickListener {
            listener?.onCommentClick(postSocialData, position)
        }
    }

    fun showLikeInfo() {
        likeInfoLayout.visibility = View.VISIBLE
        avatarContainer.visibility = VISIBLE
        likeCountView.visibility = VISIBLE
    }

    /**
     * Fills the avatar slots with the users who liked the post, the own user first when [isLiked].
     * @return whether there is any user to show
     */
    fun showAvatars(isLiked: Boolean, otherUsersThatLiked: List<InteractUser>?): Boolean {
        // Avatar placeholder ImageView
        val avatarStack = Stack<ImageView>()
        // Pushed in reverse so that pops hand out avatar1, then avatar2, then avatar3.
        avatarStack.push(avatar3)
        avatarStack.push(avatar2)
        avatarStack.push(avatar1)

        // mutableSetOf keeps insertion order, so the own user added below takes the first slot.
        val userList = mutableSetOf<InteractUser>()
        if (isLiked) {
            val userSession = UserSession
            if (userSession.isLoggedIn()) {
                val ownUserId = userSession.userId
                if (!ownUserId.isNullOrEmpty()) {
                    // Adds the own user only when the liker list lacks their id, so they are not
                    // added a second time here; a null or empty list also qualifies.
                    if (otherUsersThatLiked.isNullOrEmpty()
                            || otherUsersThatLiked.none { otherUser -> otherUser.userId == UserSession.userId!! }
                    ) {
                        userList.add(
                                InteractUser(
                                        userSession.userId!!,
                                        userSession.getDisplayName() ?: "",
                                        userSession.getProfilePictureUrl() ?: ""
                                )
                        )
                    }
                }
            }
        }

        if (!otherUsersThatLiked.isNullOrEmpty()) {
            userList.addAll(otherUsersThatLiked)
        }
        // When the post is not liked, the own user is removed even if the liker list includes
        // them, so the avatars agree with the unliked state.
        if (!isLiked) {
            val ownUserId = UserSession.userId
            if (!ownUserId.isNullOrEmpty()) {
                userList.removeAll { otherUser -> otherUser.userId == UserSession.userId!! }
            }
        }

        // Only the first three users get a slot, but all of them count toward the return value.
        // Example: liked with two others in the list fills avatar1 with the own user and avatar2
        // and avatar3 with the others.
        for (user in userList) {
            if (avatarStack.isEmpty()) {
                break
            }
            val iv = avatarStack.pop()
            iv.visibility = VISIBLE
            val imageUrl = user.getAvatarUrl(ImageSize.MEDIUM) ?: ""
            ImageLoader.load(imageUrl, iv)
        }

        // Unused slots are set to GONE so the row shrinks to the avatars actually shown.
        while (!avatarStack.isEmpty()) {
            val iv = avatarStack.pop()
            iv.visibility = View.GONE
        }

        return userList.size > 0
    }

    /**
     * Handles three cases from data.interact: zero likes, a user list that is null or has entries,
     * and an empty user list. return@let only leaves the lambda, and the trailing null check acts
     * only when interact is missing.
     */
    private fun updateLikeInfo(data: PostSocialData, isLiked: Boolean) {
        data.interact?.let { interact ->
            val likeCount = interact.count
            // With zero likes the count text is hidden, and the like line stays visible only if
            // showAvatars found someone, such as the own user on a liked post.
            if(likeCount == 0) {
                likeCountView.visibility = INVISIBLE
                val hasAvatar = showAvatars(isLiked, interact.users)
                if (hasAvatar) {
                    likeInfoLayout.visibility = View.VISIBLE
                } else {
                    likeInfoLayout.visibility = View.INVISIBLE
                }
                return@let
            }

            val users = interact.users
            // Example: count 12, two users, liked. The avatars show the own user plus the two
            // others, and the text uses the "and N others" string with the formatted 12. If
            // showAvatars finds nobody, the avatar row is removed and the "liked by N" string is
            // used instead.
            if (users == null || users.isNotEmpty()) {
                likeInfoLayout.visibility = View.VISIBLE
                avatarContainer.visibility = View.VISIBLE
                likeCountView.visibility = VISIBLE
                val textRes = if (showAvatars(isLiked, interact.users)) {
                    R.string.spr_and_numbers_others
                } else {
                    avatarContainer.visibility = View.GONE
                    R.string.spr_liked_by_numbers
                }
                likeCountView.text = this.context.getString(
                        textRes,
                        CompactNumberFormatter.format(interact.count.toLong())
                )

                return@let
            }

            // Users is empty
            likeInfoLayout.visibility = View.VISIBLE
            // With an empty list only the own user can appear, and only when the post is liked.
            val hasAvatar: Boolean
            if (isLiked) {
                avatarContainer.visibility = View.VISIBLE
                hasAvatar = showAvatars(true, null)
            } else {
                avatarContainer.visibility = View.GONE
                hasAvatar = false
            }

            val count = interact.count
            if (count == 0) {
                likeCountView.visibility = INVISIBLE
            } else {
                likeCountView.visibility = VISIBLE
                likeCountView.text = context.getString(
                    if (hasAvatar) R.string.spr_and_numbers_others else R.string.spr_liked_by_numbers,
                    CompactNumberFormatter.format(count.toLong())
                )
            }
        }

        // With no interact data, a liked post shows just the own avatar; otherwise the like line
        // is removed entirely.
        if (data.interact == null) {
            if (isLiked) {
                likeInfoLayout.visibility = View.VISIBLE
                avatarContainer.visibility = View.VISIBLE
                showAvatars(true, null)
            } else {
                likeInfoLayout.visibility = View.GONE
            }
        }
    }

    fun bind(
            data: PostSocialData,
            position: Int,
            uploadProgress: InteractProgress = InteractProgress.NOT_STARTED
    ) {
        // While the upload state is STARTED, all four touch targets are disabled; a later bind
        // with another state enables them again.
        val isPending = uploadProgress == InteractProgress.STARTED

        findViewById<View>(R.id.container_like_info_details).isEnabled = !isPending
        findViewById<View>(R.id.like_container).isEnabled = !isPending
        findViewById<View>(R.id.share_container).isEnabled = !isPending
        findViewById<View>(R.id.comment_container).isEnabled = !isPending

        postSocialData = data
        this.position = position

        val comment = this.postSocialData.comment
        this.commentCountView.text = CompactNumberFormatter.format((comment?.count ?: 0).toLong())
        this.shareCountView.text = CompactNumberFormatter.format((this.postSocialData.shared?.count ?: 0).toLong())
        // Action 50 means the post is liked
        val isLiked = data.interact?.action == 50
        // The selected state sets how the icon and text look, and onClick reads it back to choose
        // the requested like state.
        this.likeIcon.isSelected = isLiked
        this.likeText.isSelected = isLiked

        updateLikeInfo(postSocialData, isLiked)

        // Last comment
        val lastComment = data.comment?.lastComment
        if (lastComment != null) {
            this.lastCommentView.visibility = View.VISIBLE
            this.lastCommentView.bind(lastComment)
        } else {
            this.lastCommentView.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.like_container -> {
                val data = this.postSocialData
                // The analytics event fires only when the post has a source, and before the
                // listener is called.
                data.source?.let {
                    Analytics.dispatch(
                            AnalyticsEvent.LIKED, it
                    )
                }
                // Requests the opposite of the shown state: a selected icon sends false and an
                // unselected one sends true. The icon itself is left unchanged until the next
                // bind.
                listener?.onLikeClick(this.postSocialData, !likeIcon.isSelected, position)
            }
            R.id.container_like_info_details ->
                listener?.onLikeInfoClick(postSocialData)
            R.id.share_container ->
                listener?.onShareClick(this.postSocialData, position)
            R.id.comment_container ->
                listener?.onCommentClick(this.postSocialData, position)
            else -> {}
        }
    }

    interface SocialListener {
        fun onLikeInfoClick(data: PostSocialData)
        fun onLikeClick(data: PostSocialData, like: Boolean, position: Int)
        fun onShareClick(data: PostSocialData, position: Int)
        fun onCommentClick(data: PostSocialData, position: Int)
    }

}
