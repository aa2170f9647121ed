/*
 * Renders one notification row from SprayNotificationData. setData loads the sender avatar into
 * big_icon, builds the title, body and relative time from the activity type and creation time,
 * colours unread rows and routes taps to the adapter's NotificationClickListener. The views are
 * found once in the constructor and reused across binds, so any view property set in one bind
 * stays until a later bind sets it again. onRecycled cancels the Glide request on big_icon when
 * the holder is recycled.
 */
package com.dorrimex.android.profile.ui.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.context.AppContext
import image.ImageSize
import app.ui.ext.ViewUtils
import app.ui.ext.isContextAlive
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrimex.android.profile.R
import com.dorrimex.android.spray.data.SprayNotificationData
import notifications.type.ActivityType
import profile.NotificationsAdapter

class NotificationsViewHolder(private val view: View) : BaseViewHolder(view) {
    private val contentTitle: TextView = view.findViewById(R.id.content_title)
    private val contentText: TextView = view.findViewById(R.id.content_text)
    private val timeStamp: TextView = view.findViewById(R.id.timestamp)
    private val icon: ImageView = view.findViewById(R.id.big_icon)

    /**
     * Glide.with throws for a destroyed activity, so the clear is skipped when isContextAlive
     * reports false.
     */
    fun onRecycled() {
        if (isContextAlive(itemView.context)) {
            Glide.with(itemView.context).clear(icon)
        }
    }

    fun setData(
        data: SprayNotificationData,
        recyclerChildListener: NotificationsAdapter.NotificationClickListener
    ) {
        // A null avatar URL falls through to the scw_ic_user_account drawable. Both loads use the
        // application context and centerInside.
        val userAvatar = data.getFromUserAvatar(ImageSize.MEDIUM)
        if (userAvatar == null || Glide.with(AppContext.instance.context).asDrawable()
                .load(userAvatar)
                .centerInside()
                .into(icon) == null
        ) {
            Glide.with(AppContext.instance.context)
                .asDrawable()
                .load(R.drawable.scw_ic_user_account)
                .centerInside()
                .into(icon)
        }
        // buildContentText returns null in every case, so content_text is cleared on each bind. It
        // is also hidden for the four known types.
        contentTitle.text = buildContentTitle(data)
        contentText.text = buildContentText(data)
        timeStamp.text = buildTimestamp(data)
        // Only an explicit false tints the row; null and true reset the background to white.
        if (data.read == false) {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.bg_zindex0
                )
            )
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        }
        // The handler whitens the row at once so it looks read before the listener runs. It does
        // not change data.read.
        view.rootView.setOnClickListener {
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
            recyclerChildListener.onNotificationClick(data)
        }
    }

    /**
     * COMMENT and MENTION format nickname and comment, while LIKE and SHARE format only the
     * nickname. Any other type shows the bare nickname and sets the title view to one line.
     */
    private fun buildContentTitle(sprayData: SprayNotificationData): String? {
        val type = sprayData.type
        var contentTitle: String? = null
        if (type == ActivityType.COMMENT.value) {
            contentTitle = AppContext.instance.context.getString(
                R.string.pf_commented,
                sprayData.fromUserNickname, sprayData.comment
            )
        } else if (type == ActivityType.LIKE.value) {
            contentTitle = AppContext.instance.context.getString(
                R.string.pf_liked_your_spray,
                sprayData.fromUserNickname
            )
        } else if (type == ActivityType.MENTION.value) {
            contentTitle = AppContext.instance.context.getString(
                R.string.pf_mentioned,
                sprayData.fromUserNickname, sprayData.comment
            )
        } else if (type == ActivityType.SHARE.value) {
            contentTitle = AppContext.instance.context.getString(
                R.string.pf_shared,
                sprayData.fromUserNickname
            )
        } else {
            this.contentTitle.maxLines = 1
            contentTitle = sprayData.fromUserNickname
        }
        return contentTitle
    }

    private fun buildContentText(sprayData: SprayNotificationData): String? {
        val type = sprayData.type
        if (type == ActivityType.COMMENT.value
            || type == ActivityType.LIKE.value
            || type == ActivityType.MENTION.value
            || type == ActivityType.SHARE.value
        ) {
            ViewUtils.hide(contentText)
        }
        return null
    }

    /**
     * createTime is compared with currentTimeMillis, so it is epoch milliseconds, and it is turned
     * into whole seconds ago. For example, 45 s gives pg_sec_ago with 45, 5400 s gives pf_hr_ago
     * with 1, and 259200 s gives pf_days_ago with 3. A null createTime yields an empty string, and
     * a future time gives a negative count that lands in the seconds branch.
     */
    private fun buildTimestamp(data: SprayNotificationData): String {
        val value = data.createTime
        var result = ""
        if (value != null) {
            val secondsAgo: Long = (System.currentTimeMillis() - value.toLong()) / 1000
            result = when {
                secondsAgo < SECONDS_IN_A_MINUTE -> {
                    view.context.getString(R.string.pg_sec_ago, secondsAgo)
                }
                secondsAgo < SECONDS_IN_AN_HOUR -> {
                    view.context.getString(
                        R.string.pf_min_ago,
                        secondsAgo / SECONDS_IN_A_MINUTE
                    )
                }
                secondsAgo < SECONDS_IN_A_DAY -> {
                    view.context.getString(
                        R.string.pf_hr_ago,
                        secondsAgo / SECONDS_IN_AN_HOUR
                    )
                }
                // From 86400 up to 172799 seconds a fixed string is used, with no count.
                secondsAgo < SECONDS_IN_TWO_DAYS -> {
                    view.context.getString(R.string.pf_1_day_ago)
                }
                else -> {
                    view.context.getString(
                        R.string.pf_days_ago,
                        secondsAgo / SECONDS_IN_A_DAY
                    )
                }
            }
        }
        return result
    }

    /**
     * Bounds in seconds for the timestamp buckets. Each is an exclusive upper limit, checked in
     * ascending order.
     */
    companion object {
        private const val SECONDS_IN_A_MINUTE: Long = 60
        private const val SECONDS_IN_AN_HOUR: Long = 3600
        private const val SECONDS_IN_A_DAY: Long = 86400
        private const val SECONDS_IN_TWO_DAYS: Long = 172800
    }
}
