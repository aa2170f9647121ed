/*
 * Sends the device push token to the device service whenever the session reports an account change
 * or a token update. registerTokenListener adds one session listener whose two callbacks call
 * updateToken, while cleared tokens are ignored. getInstance creates a single shared instance
 * lazily, using double-checked locking on the volatile field.
 */
package app.push.token;

import android.text.TextUtils;

import session.SessionListener;
import session.UserSession;

import app.chat.model.TokenRefreshResult;

import app.network.ApiCallback;

import app.network.api.ApiServices;

import timber.log.Timber;

public class PushTokenManager {
    public static volatile PushTokenManager instance;

    public static PushTokenManager getInstance() {
        if (instance == null) {
            synchronized (PushTokenManager.class) {
                if (instance == null) {
                    instance = new PushTokenManager();
                }
            }
        }
        return instance;
    }

    public void registerTokenListener() {
        UserSession.INSTANCE.register(new SessionListener() {
            @Override
            public void onAccountChanged(boolean isGuest, String userId, String oldToken, String newToken, boolean isReplace) {
                updateToken(userId, oldToken, newToken);
            }

            @Override
            public void onTokenCleared(String userId, String oldToken, String newToken) {

            }

            @Override
            public void onTokenUpdated(String userId, String oldToken, String newToken) {
                updateToken(userId, oldToken, newToken);
            }
        });
    }

    public final void updateToken(String userId, String oldToken, String newToken) {
        // Nothing is sent when the user id or the new token is null or empty.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(newToken)) {
            Timber.tag("sporty.com.firebase")
                    .d("updateToken, userId: " + userId);

            TokenRefreshResult result = new TokenRefreshResult();
            // A null old token is sent as an empty string.
            result.oldToken = oldToken == null ? "" : oldToken;
            result.newToken = newToken;

            ApiServices.getInstance().getDeviceService().updateDeviceToken(result).enqueue(new ApiCallback<>());
        }
    }
}
