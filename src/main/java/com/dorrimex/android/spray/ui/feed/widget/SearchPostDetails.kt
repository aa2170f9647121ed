/*
 * Shows a post author's avatar and name, how long ago the post was made, and a visibility icon, in
 * a layout inflated from spr_view_search_post_details. The views are looked up once in init. bind
 * fills them from plain values each time it is called. avatar and name are public, so callers can
 * reach those views directly. SelectionListener declares a callback that takes a phone string;
 * nothing here invokes it.
 */
package com.dorrimex.android.spray.ui.feed.widget

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dorrimex.android.spray.R
import image.ImageSize
import app.spray.model.SprayVisibility
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SearchPostDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    interface SelectionListener {
        fun onResult(phone: String)
    }

    val avatar: ImageView
    val name: TextView
    private val time: TextView
    private val visibility: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.spr_view_search_post_details, this, true)
        this.avatar = findViewById(R.id.img_avatar)
        this.name = findViewById(R.id.txt_name)
        this.time = findViewById(R.id.txt_time)
        this.visibility = findViewById(R.id.img_post_visibility)
    }

    fun bind(url: String?, userName: String?, createTime: Long, visibility: Int) {
        // The URL's default size pattern is swapped for the medium one before loading. A null URL
        // stays null, so Glide shows the fallback default avatar, and a failed load shows the same
        // image.
        Glide.with(context)
            .load(url?.replace(ImageSize.DEFAULT.pattern, ImageSize.MEDIUM.pattern))
            .placeholder(R.drawable.scw_default_avatar)
            .fallback(R.drawable.scw_default_avatar)
            .error(R.drawable.scw_default_avatar)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this.avatar)
        this.name.text = userName
        // createTime is in epoch milliseconds, like currentTimeMillis. It is shown relative to now
        // with minute resolution, so a post 3 minutes old reads as 3 minutes ago.
        this.time.text = DateUtils.getRelativeTimeSpanString(
            createTime,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        )
        // Only the PUBLIC and FRIENDS codes set an icon. Any other value leaves whatever image the
        // view already had, which may come from an earlier bind.
        if (visibility == app.spray.model.SprayVisibility.PUBLIC.visibility) {
            this.visibility.setImageResource(R.drawable.ic_global_24dp)
        } else if (visibility == app.spray.model.SprayVisibility.FRIENDS.visibility) {
            this.visibility.setImageResource(R.drawable.ic_friend_24dp)
        }
    }
}
