/*
 * Turns a push payload map into a system notification about activity on a spray. showNotification
 * converts the map and drops it unless its type is comment, like, share or mention and the
 * matching user setting is on. It also drops it when the spray id is empty, then builds a
 * notification on spray_channel that opens the spray detail screen. The object's initializer
 * fetches the NotificationManager on first use and, on Android O and later, creates that channel.
 * One id taken from the spray id serves as both the notification id and the PendingIntent request
 * code.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import app.common.PendingIntentFlags
import app.context.AppContext as ApplicationProxy
import com.dorrimex.android.spray.R
import com.dorrimex.android.spray.data.SprayNotificationData
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import notifications.type.ActivityType
import androidx.core.content.ContextCompat
import settings.SettingsManager

object SprayNotifier {
    private var notificationManager: NotificationManager? = null

    init {
        initChannel()
    }

    fun showNotification(map: Map<String, String>) {
        val sprayNotificationData = toSprayData(map)
        val type = sprayNotificationData.type

        // Comment, like and share depend on one setting and mention on another. Any other or
        // missing type stops here with no notification.
        if (type == ActivityType.COMMENT.value || type == ActivityType.LIKE.value || type == ActivityType.SHARE.value) {
            if (!SettingsManager.isOpenSprayLiked()) {
                return
            }
        } else if (type == ActivityType.MENTION.value) {
            if (!SettingsManager.isOpenSprayMentioned()) {
                return
            }
        } else {
            return
        }

        // A missing sprayId key also stops here, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(sprayNotificationData.sprayId)) {
            return
        }

        val type2 = sprayNotificationData.type
        if (type2 == ActivityType.COMMENT.value || type2 == ActivityType.LIKE.value || type2 == ActivityType.MENTION.value || type2 == ActivityType.SHARE.value) {
            val message = getMessage(sprayNotificationData)
            val message2 = SpannableString(message ?: "")
            // Bolds the whole sender nickname; a null nickname becomes empty text.
            message2.setSpan(StyleSpan(Typeface.BOLD), 0, message2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val builder = NotificationCompat.Builder(ApplicationProxy.context, "spray_channel")
                .setSmallIcon(R.drawable.scw_ic_logo_light)
                .setContentTitle(message2)
                .setContentText(getActionText(sprayNotificationData))
                .setColor(ContextCompat.getColor(ApplicationProxy.context, R.color.sporty_red))
                .setContentIntent(createContentIntent(sprayNotificationData))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
            // NotificationManagerCompat.from runs right before notify, after the builder is fully set up.
            NotificationManagerCompat.from(ApplicationProxy.context)
            // Posting with an id that is already shown replaces that notification, so sprays that
            // yield the same id share one slot.
            notificationManager?.notify(getNotificationId(sprayNotificationData), builder.build())
        }
    }

    private fun toSprayData(map: Map<String, String>): SprayNotificationData {
        // Keys missing from the map become null fields.
        return SprayNotificationData(
            createTime = map["createTime"],
            fromUserAvatar = map["fromUserAvatar"],
            fromUserId = map["fromUserId"],
            fromUserNickname = map["fromUserNickname"],
            sprayId = map["sprayId"],
            type = map["type"],
        )
    }

    private fun createContentIntent(sprayNotificationData: SprayNotificationData): PendingIntent {
        val intent = Intent().apply {
            // No component is set, so the target activity is resolved from this action.
            action = ApplicationProxy.context.packageName + ".OPEN_SPRAY_DETAIL"
            putExtra("extra_spray_id", sprayNotificationData.sprayId)
            // Needed because the activity is started from outside an activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return PendingIntent.getActivity(
            ApplicationProxy.context, getNotificationId(sprayNotificationData), intent, PendingIntentFlags.withMutability(
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    private fun getActionText(sprayNotificationData: SprayNotificationData): String {
        return when (sprayNotificationData.type) {
            ActivityType.COMMENT.value -> {
                ApplicationProxy.context.getString(R.string.spr_commented)
            }
            ActivityType.LIKE.value -> {
                ApplicationProxy.context.getString(R.string.spr_liked)
            }
            ActivityType.MENTION.value -> {
                ApplicationProxy.context.getString(R.string.spr_mentioned)
            }
            ActivityType.SHARE.value -> {
                ApplicationProxy.context.getString(R.string.spr_shared)
            }
            else -> ""
        }
    }

    // The third colon-separated part of the spray id serves as the notification id.
    private fun getNotificationId(sprayNotificationData: SprayNotificationData): Int {
        // A null id is treated as empty and ends up at the fallback value.
        var sprayId = sprayNotificationData.sprayId;
        if (sprayId == null) {
            sprayId = ""
        }
        if (!TextUtils.isEmpty(sprayId)) {
            val components = sprayId.split(":")
            // The id must have exactly three parts. An id like a:b:42 yields 42, while a:b or an
            // empty id yields 2002. A third part that is not a number makes toInt throw
            // NumberFormatException.
            if (components.size == 3) {
                return components[2].toInt()
            }
        }
        return 2002
    }

    private fun getMessage(sprayNotificationData: SprayNotificationData): String? {
        // The title is just the sender's nickname, with no other text.
        return sprayNotificationData.fromUserNickname
    }

    private fun initChannel() {
        notificationManager = ApplicationProxy.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on. Earlier versions skip this step, and
        // the builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "spray_channel",
                "Northwind",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }
}
