/*
 * Uses a ContentProvider only to run setup at process start, since Android creates providers
 * before the Application's onCreate. onCreate registers this object with UserSession for session
 * events. Logging in or refreshing the session reloads SettingsManager preferences, while logout
 * does nothing. The data methods serve nothing and return null or 0.
 */
package com.dorrimex.android.profile.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import settings.SettingsManager;

import session.SessionListener;
import session.UserSession;

public class ProfileInitProvider extends ContentProvider implements SessionListener {

    public final void initProfileModule() {
        UserSession.register(this);
    }

    @Override
    public boolean onCreate() {
        initProfileModule();
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public Cursor query(Uri arg0, String[] arg1, String arg2, String[] arg3,
                        String arg4) {
        return null;
    }

    @Override
    public String getType(Uri arg0) {
        return null;
    }

    @Override
    public Uri insert(Uri arg0, ContentValues arg1) {
        return null;
    }

    @Override
    public int delete(Uri arg0, String arg1, String[] arg2) {
        return 0;
    }

    @Override
    public int update(Uri arg0, ContentValues arg1, String arg2,
                      String[] arg3) {
        return 0;
    }

    @Override
    public void onLogout(String accessToken, String refreshToken, final String socialId) {

    }

    @Override
    public void onLogin(boolean loginResult, String loginPlatform, String userId,
                        String sessionToken, boolean isRegister) {
         // Reloads regardless of loginResult, so a failed login also reloads preferences.
         SettingsManager.INSTANCE.reloadPreferences();
    }


    @Override
    public void onRefresh(String accessToken, String refreshToken, String userId) {
        SettingsManager.INSTANCE.reloadPreferences();
    }
}
