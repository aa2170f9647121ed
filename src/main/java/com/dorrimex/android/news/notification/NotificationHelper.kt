/*
 * Turns a push message's string map into a posted system notification. showNotification first
 * checks login and user settings through isAllowed, then parses the map into NotificationData. It
 * builds a bold title and a content intent keyed by a fresh ID from nextNotificationId, and posts
 * through getNotificationManager, which also registers the "news_channel" channel the builder
 * targets. When an image URL is present, posting waits for Glide to load a square thumbnail and
 * happens whether that load succeeds or fails. The ID counter is the only shared state.
 */
package com.dorrimex.android.news.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrimex.android.common.data.SimplePost
import com.dorrimex.android.news.R
import settings.SettingsManager
import analytics3.AnalyticsEvent
import app.context.AppContext
import session.UserSession
import app.common.screenDensity
import app.common.PendingIntentFlags.withMutability
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

object NotificationHelper {

    /**
     * Each value is matched against the message's "type" entry, both for the title choice and for
     * the settings check in isAllowed.
     */
    enum class NotificationType(val value: String) {
        Trending("trending"),
        Favorite("favorite")
    }


    /**
     * Implementation of notification Id to make sure it's different for each notification.
     */
    @JvmField
    val notificationIdCounter = AtomicInteger(System.currentTimeMillis().toInt())

    fun buildContentIntent(
        notificationID: Int,
        eventData: NotificationData,
    ): PendingIntent {
        // The intent's request code is the notification ID, so each notification gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT would only replace extras if an ID were reused.
        val post = SimplePost(eventData.id, eventData.contentType)
        val intent = Intent().apply {
            action = "${AppContext.context.packageName}.OPEN_HOME"
            putExtra("key_posit_item", post)
            putExtra("NOTIFICATION", AnalyticsEvent.NEWS_NOTIFICATION_CLICKED)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return PendingIntent.getActivity(
            AppContext.context,
            notificationID,
            intent,
            withMutability(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    //region show Notification

    fun showNotification(data: Map<String, String>) {
        // Returns early when isAllowed reports true, which happens for any logged-out user and for
        // any type whose setting is off.
        if (isAllowed(data)) return

        // Only the exact contentType "article" uses the article key layout. Any other value,
        // including a missing one, goes to fromEvent.
        val eventData = if (data["contentType"] == "article") {
            NotificationData.fromArticle(data)
        } else {
            NotificationData.fromEvent(data)
        }

        val isTrending = eventData.type == NotificationType.Trending.value
        // Trending messages get a fixed localized title. Otherwise teamShortName is used, falling
        // back to teamName when it is empty.
        val teamShortNameText = if (isTrending)
            AppContext.context.getString(R.string.sns_trending_news)
        else
            if (eventData.teamShortName.isEmpty())
                eventData.teamName
            else
                eventData.teamShortName

        val notificationID = nextNotificationId()

        // The bold span covers the whole title, from 0 to its length.
        val wrappedTitle = SpannableString(teamShortNameText)
        wrappedTitle.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            0,
            wrappedTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val notificationManager = getNotificationManager()

        val notBuilder = NotificationCompat
            .Builder(AppContext.context, "news_channel")
            .setSmallIcon(R.drawable.scw_ic_logo_light)
            .setContentTitle(wrappedTitle)
            .setContentText(eventData.title.trim())
            .setColor(ContextCompat.getColor(AppContext.context, R.color.sporty_red))
            .setContentIntent(buildContentIntent(notificationID, eventData))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        if (eventData.imageUrl.isNotEmpty()) {
            // The thumbnail is 64 density-independent pixels square; for example, a density of 2.0
            // gives 128 px.
            val scale: Int = (screenDensity() * 64).roundToInt()
            Glide.with(AppContext.context)
                .asBitmap()
                .load(eventData.imageUrl)
                .override(scale, scale)
                .into(object : CustomTarget<Bitmap>() {
                    // Runs when Glide delivers the bitmap, so the notification is posted later
                    // than showNotification returns. The notification ID was captured earlier, so
                    // it stays the same.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        notBuilder.setLargeIcon(resource)
                        NotificationManagerCompat.from(AppContext.context).apply {
                            notificationManager.notify(notificationID, notBuilder.build())
                        }
                    }

                    // Posts the notification without a large icon, so a broken image URL still
                    // yields a notification.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        NotificationManagerCompat.from(AppContext.context).apply {
                            notificationManager.notify(notificationID, notBuilder.build())
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        } else {
            NotificationManagerCompat.from(AppContext.context).apply {
                notificationManager.notify(notificationID, notBuilder.build())
            }
        }

    }

    //endregion

    /**
     * Implementation of notification Id to make sure it's different for each notification.
     */
    fun nextNotificationId(): Int {
        val notificationID = notificationIdCounter.incrementAndGet()
        return notificationID
    }

    /**
     * Runs on every call. On Android O and later it creates the channel whose ID must match the
     * builder's "news_channel"; creating an existing channel again does not reset its importance.
     */
    fun getNotificationManager(): NotificationManager {
        val notificationManager =
            AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "news_channel",
                    "Sporty", NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        return notificationManager
    }

    // Returns true when the notification must not be shown.
    fun isAllowed(remoteMessage: Map<String, String>): Boolean {
        // Logged-out users never pass. The Trending type needs isOpenTrendingNews and the Favorite
        // type needs isOpenFavoriteTeamsNews. Any other or missing type reaches the final true.
        if (UserSession.isLoggedIn()) {
            if (remoteMessage["type"] == NotificationType.Trending.value && SettingsManager.isOpenTrendingNews()) {
                return false
            }
            if (remoteMessage["type"] == NotificationType.Favorite.value && SettingsManager.isOpenFavoriteTeamsNews()) {
                return false
            }
        }
        return true
    }
}
