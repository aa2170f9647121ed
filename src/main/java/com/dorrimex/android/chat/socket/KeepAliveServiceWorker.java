/*
 * A periodic WorkManager job that asks the socket manager to connect without a hard reset. connect
 * returns early when the socket is up, offline, mid-attempt or signed out. In practice this only
 * reopens a dropped connection, and the job always reports success.
 */
package com.dorrimex.android.chat.socket;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class KeepAliveServiceWorker extends Worker {
    public KeepAliveServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        ChatSocketManager.getInstance().connect(false);
        return ListenableWorker.Result.success();
    }
}
