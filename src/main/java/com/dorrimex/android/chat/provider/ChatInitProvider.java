/*
 * Runs the app's chat startup from a content provider's onCreate, which the platform calls when
 * the app process starts. It initializes the preference store, then the database, then the command
 * dispatcher, and only then opens the chat socket and schedules the first keep-alive worker. The
 * data methods are no-ops that return 0 or null.
 */
package com.dorrimex.android.chat.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import chat.command.CommandDispatcher;

import com.dorrimex.android.chat.socket.ChatSocketManager;
import com.dorrimex.android.chat.socket.KeepAliveServiceWorkerWrapper;

import database.AppDatabase;

import java.util.concurrent.TimeUnit;

import logging.Logger2;

import prefs.PreferenceStore;

/**
 * An {@link android.content.ContentProvider} subclass with no-op implementations of its data methods.
 * Its only responsibility is running the chat setup in {@link #onCreate()}.
 */
public class ChatInitProvider extends ContentProvider {

    /**
     * WorkManager.initialize may run only once per process and must come before getInstance, so
     * this method must not be called a second time.
     */
    public final void initChatServices() {
        Logger2.tag("chatapp.socket").log("setupSocket");
        ChatSocketManager.getInstance().init(getContext());
        // A one-time request; the wrapper worker sets up the recurring schedule when it runs a
        // minute later.
        OneTimeWorkRequest periodicWorkRequest = new OneTimeWorkRequest.Builder(KeepAliveServiceWorkerWrapper.class).setInitialDelay(1L, TimeUnit.MINUTES).build();
        WorkManager.initialize(getContext(), new Configuration.Builder().build());
        WorkManager.getInstance(getContext()).enqueue(periodicWorkRequest);

    }

    @Override
    public boolean onCreate() {
        PreferenceStore.getInstance().init(getContext());
        // The database is ready before the dispatcher and socket start, since both can produce
        // commands from the first moment.
        AppDatabase.getInstance(getContext()).init();
        // The dispatcher gets its syncer before the socket opens: a command dispatched with no
        // syncer would keep it busy for good.
        CommandDispatcher.getInstance().init(getContext());
        initChatServices();
        // Returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public int delete(Uri arg0, String arg1, String[] arg2) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
