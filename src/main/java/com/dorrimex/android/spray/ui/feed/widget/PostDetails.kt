/*
 * Renders the header of a feed post: avatar, nickname, relative time and visibility icon, plus
 * back and more controls whose presence depends on the screen. The host calls bind with a Spray
 * and a FeedScreen each time the view shows a post, and recycle when the view is released. Clicks
 * on the avatar, name, time, more area and back button all reach onClick, which forwards them to
 * whichever of the three optional listeners is set. onClick reads the Spray stored by bind, so
 * bind must run before any click is handled.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.spray.binding.FeedScreen
import app.spray.model.InteractProgress
import app.spray.model.SprayVisibility
import app.ui.ext.hide
import app.ui.ext.isContextAlive
import app.ui.ext.show
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.interact.Spray
import image.ImageSize
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class PostDetails @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var spray: Spray

    private val avatarView: ImageView
    private val avatarLayout: LinearLayout
    private val nameView: TextView
    private val timeView: TextView

    private val visibilityIcon: ImageView
    private val moreIcon: ImageView
    private val moreLayout: LinearLayout
    private val backButton: ImageView

    var listenerMore: MoreListener? = null
    var listenerBack: BackListener? = null
    var listenerProfile: ProfileListener? = null
    /**
     * Created from the view's context in init. bind loads the avatar through it and skips the load
     * while it is null.
     */
    var glideRequestManager: RequestManager? = null

    init {
        glideRequestManager = Glide.with(context)
        LayoutInflater.from(context).inflate(R.layout.spr_view_post_details, this, true)
        avatarView = findViewById(R.id.img_avatar)

        avatarLayout = findViewById(R.id.avatar_layout)
        avatarLayout.setOnClickListener(this)
        nameView = findViewById(R.id.txt_name)
        nameView.setOnClickListener(this)
        timeView = findViewById(R.id.txt_time)
        timeView.setOnClickListener(this)

        visibilityIcon = findViewById(R.id.img_post_visibility)
        moreIcon = findViewById(R.id.img_more)
        moreLayout = findViewById(R.id.more_layout)
        moreLayout.setOnClickListener(this)
        backButton = findViewById(R.id.btn_back)
        backButton.setOnClickListener(this)
    }

    /**
     * Drops every listener so a released view holds no callbacks. It then cancels any avatar load
     * on the given manager, not on glideRequestManager, and skips that clear when isContextAlive
     * reports false.
     */
    fun recycle(glide: RequestManager?) {
        listenerMore = null
        listenerBack = null
        listenerProfile = null
        if (context.isContextAlive()) {
            glide?.clear(avatarView)
        }
    }

    fun bind(spray: Spray, adapterType: FeedScreen) {
        this.spray = spray
        glideRequestManager?.apply {
            // Swaps the default size pattern in the avatar URL for the medium one. A null avatar
            // stays null, and Glide then shows the fallback drawable.
            val imgUrl = spray.avatar?.replace(
                    ImageSize.DEFAULT.pattern, ImageSize.MEDIUM.pattern
            )

            load(imgUrl)
                    .placeholder(R.drawable.scw_default_avatar)
                    .fallback(R.drawable.scw_default_avatar)
                    .error(R.drawable.scw_default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(avatarView)
        }
        nameView.text = spray.nickname
        // Uses updateTime when it is set and createTime otherwise, and formats it relative to now
        // rounded to whole minutes.
        timeView.text = DateUtils.getRelativeTimeSpanString(
                spray.updateTime ?: spray.createTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        )
        // Wraps the already formatted relative time in the edited string, so it has to come after
        // the line above.
        if (spray.isEdit) {
            timeView.text = context.getString(R.string.spr_edited, timeView.text)
        }

        // Only the public and friends values set an icon; any other privacy value leaves the image
        // as it was.
        when (spray.privacy) {
            SprayVisibility.PUBLIC.visibility ->
                visibilityIcon.setImageResource(R.drawable.ic_global_24dp)

            SprayVisibility.FRIENDS.visibility ->
                visibilityIcon.setImageResource(R.drawable.ic_friend_24dp)
            else -> {}
        }
        // The more control is disabled while the post's upload state is STARTED.
        moreIcon.isEnabled = spray.uploadProgress != InteractProgress.STARTED
        // FEED shows only more, DETAIL shows only back, and the repost and edit-history screens
        // show neither; any other FeedScreen value leaves both as they were.
        when (adapterType) {
            FeedScreen.FEED -> {
                backButton.hide()
                moreIcon.show()
            }
            FeedScreen.DETAIL -> {
                backButton.show()
                moreIcon.hide()
            }
            FeedScreen.RESPRAY, FeedScreen.RESPRAY_DETAIL, FeedScreen.EDIT_HISTORY -> {
                backButton.hide()
                moreIcon.hide()
            }
            else -> {}
        }
    }

    /**
     * The name, avatar and time all open the author's profile by userId. A null view or any other
     * id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.more_layout -> listenerMore?.onMore(spray)
            R.id.txt_name,
            R.id.avatar_layout,
            R.id.txt_time -> listenerProfile?.onProfile(spray.userId)
            R.id.btn_back -> listenerBack?.onBack()
            else -> return
        }
    }

    interface MoreListener {
        fun onMore(spray: Spray)
    }

    interface BackListener {
        fun onBack()
    }

    interface ProfileListener {
        fun onProfile(userId: String)
    }
}
