/*
 * Builds and posts news notifications from incoming push messages. showNotification takes the
 * message's notification part, gives it a fresh id from a shared atomic counter, and makes sure
 * the news channel exists through getNotificationManager. It also attaches a tap action from
 * createOpenHomePendingIntent that carries the optional deeplink. If the message has an image URL,
 * Glide loads it and NotificationTarget posts the notification once the bitmap loads or fails;
 * otherwise the notification is posted at once.
 */
package app.push.token

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dorrimex.android.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import app.common.DimensionUtils
import app.common.PendingIntentFlags
import app.context.AppContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

object NotificationHelper {
    private const val NEWS_CHANNEL_ID = "news_channel"
    private const val NEWS_CHANNEL_NAME = "Example News"

    /**
     * Seeded with the current time truncated to Int, which keeps the low 32 bits and may be
     * negative, so a new process does not restart from a fixed value. incrementAndGet keeps ids
     * distinct across threads and wraps around on overflow.
     */
    private val nextId = AtomicInteger(System.currentTimeMillis().toInt())

    fun createOpenHomePendingIntent(notificationID: Int, deeplink: String?): PendingIntent {
        // The notification id doubles as the request code, so each notification keeps its own
        // PendingIntent and deeplink. With FLAG_UPDATE_CURRENT, an earlier matching intent with
        // the same code gets its extras replaced.
        return PendingIntent.getActivity(
            AppContext.instance.context,
            notificationID, Intent().apply {
                action = "${AppContext.instance.context.packageName}.OPEN_HOME"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("key_navigate_to_home_deeplink", deeplink)
            },
            PendingIntentFlags.withMutability(PendingIntent.FLAG_UPDATE_CURRENT),
        )
    }

    fun showNotification(data: Map<String, String>, notification: RemoteMessage.Notification?) {
        // Data-only messages have no notification part and are dropped here without posting
        // anything.
        if (notification == null) return
        val notificationId = nextNotificationId()
        val title = notification.title
        val body = notification.body
        val iconUrl = notification.imageUrl
        val deeplink = data["deeplink"]

        // Fetched before building so that on API 26+ the channel exists before notify is called
        // with NEWS_CHANNEL_ID.
        val notificationManager = getNotificationManager()
        val builder = NotificationCompat.Builder(AppContext.instance.context, NEWS_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo_white)
            .setContentTitle(title)
            .setContentText(body)
            .setColor(
                ContextCompat.getColor(
                    AppContext.instance.context, R.color.color_icon_primary
                )
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(createOpenHomePendingIntent(notificationId, deeplink))
            .setAutoCancel(true)

        if (iconUrl != null) {
            // The requested size is 64 dp converted to pixels; for example, density 2.75 gives a
            // 176 px square.
            val iconSize = (64 * DimensionUtils.getDensity()).roundToInt()
            // Posting is deferred here: the same builder and id go to NotificationTarget, which
            // calls notify from Glide's callback.
            Glide.with(AppContext.instance.context).asBitmap().load(iconUrl)
                .override(iconSize, iconSize)
                .into(NotificationTarget(builder, notificationManager, notificationId))
        } else {
            with(NotificationManagerCompat.from(AppContext.instance.context)) {
                notificationManager.notify(notificationId, builder.build())
            }
        }
    }

    fun nextNotificationId(): Int {
        return nextId.incrementAndGet()
    }


    fun getNotificationManager(): NotificationManager {
        val notificationManager =
            AppContext.instance.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NEWS_CHANNEL_ID, NEWS_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        return notificationManager
    }

    private class NotificationTarget(
        private val builder: NotificationCompat.Builder,
        private val manager: NotificationManager,
        private val notificationId: Int,
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The bitmap is set before build, so the single post for this id already carries the
            // large icon.
            builder.setLargeIcon(resource)
            with(NotificationManagerCompat.from(AppContext.instance.context)) {
                manager.notify(notificationId, builder.build())
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // No-op
        }

        /**
         * A failed image load still posts the text notification under the same id, so the message
         * is not lost.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // Show the notification without the large icon
            with(NotificationManagerCompat.from(AppContext.instance.context)) {
                manager.notify(notificationId, builder.build())
            }
        }
    }
}
