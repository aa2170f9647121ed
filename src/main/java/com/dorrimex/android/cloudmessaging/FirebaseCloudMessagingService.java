/*
 * Receives push messages and push-token refreshes from Firebase Cloud Messaging. Each message's
 * data map is read for a "source" key. A missing or empty value only starts a chat socket
 * connection, while any other value goes to routeMessage, which picks the notifier that displays
 * it. New tokens are handed to the user session.
 */
package com.dorrimex.android.cloudmessaging;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.token.NotificationHelper;

import settings.SettingsManager;

import java.util.Map;

import session.UserSession;

import app.livescore.notify.LiveScoreNotifier;

import notification.SprayNotifier;

import timber.log.Timber;

import com.dorrimex.android.chat.socket.ChatSocketManager;

public class FirebaseCloudMessagingService extends FirebaseMessagingService {

    public final void routeMessage(String source, Map<String, String> data, RemoteMessage.Notification notification) {
        // Sources not listed here fall through with no notification and no error.
        switch (source) {
            case "marketing":
                NotificationHelper.INSTANCE.showNotification(data, notification);
                break;
            case "spray":
                SprayNotifier.INSTANCE.showNotification(data);
                break;
            case "facts_2":
                // Match updates are dropped unless the user has turned on favorite-team match
                // updates in settings.
                if (SettingsManager.INSTANCE.isOpenFavoriteTeamMatchUpdates()) {
                    LiveScoreNotifier.Companion.getInstance().showNotification(data);
                }
                break;
            case "news":
                com.dorrimex.android.news.notification.NotificationHelper.INSTANCE.showNotification(data);
                break;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getData();

        Timber.tag("sporty.com.firebase").d("receive RemoteMessage: %s", data);

        String source = data.get("source");
        if (TextUtils.isEmpty(source) || source == null) {
            Timber.tag("sporty.com.firebase").d("Try to start STOMP");
            // A message without a source shows nothing; it only wakes the chat connection.
            ChatSocketManager.getInstance().connect(false);
        } else {
            routeMessage(source, data, message.getNotification());
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        UserSession.INSTANCE.updatePushToken(s);
    }

}
