package com.dorrimex.android.cloudmessaging;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import push.NotificationHelper;

import settings.SettingsManager;

import java.util.Map;

import session.UserSession;

import app.livescore.notify.LiveScoreNotifier;

import notification.SprayNotifier;

import log.Logger2;

import com.dorrimex.android.chat.socket.ChatSocketManager;
import com.dorrimex.android.news.notification.NewsNotificationHelper;

public class FirebaseCloudMessagingService extends FirebaseMessagingService {

    /**
     * Dispatches on the "source" value. Any source not listed here is dropped without showing
     * anything, and "facts_2" is also dropped when favourite-team match updates are switched off.
     */
    public final void routeMessage(String source, Map<String, String> data, RemoteMessage.Notification notification) {
        switch (source) {
            case "marketing":
                NotificationHelper.INSTANCE.showNotification(data, notification);
                break;
            case "spray":
                SprayNotifier.INSTANCE.showNotification(data);
                break;
            case "facts_2":
                if (SettingsManager.isOpenFavoriteTeamMatchUpdates()) {
                    LiveScoreNotifier.INSTANCE.showNotification(data);
                }
                break;
            case "news":
                NewsNotificationHelper.INSTANCE.showNotification(data);
                break;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getData();

        Logger2.tag("sporty.com.firebase").debug("receive RemoteMessage: %s", data);

        String source = data.get("source");
        // A message with no "source" is not a notification. It only triggers a chat socket
        // connect, so data-only pushes can bring the connection back.
        if (TextUtils.isEmpty(source) || source == null) {
            Logger2.tag("sporty.com.firebase").debug("Try to start STOMP");
            ChatSocketManager.getInstance().connect(false);
        } else {
            routeMessage(source, data, message.getNotification());
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Every new token is handed to the session so the server-side push target stays current.
        UserSession.updatePushToken(s);
    }

}
