/*
 * Runs once, a minute after startup, and registers KeepAliveServiceWorker as unique periodic work
 * named "pullwork" every 15 minutes. The KEEP policy leaves an existing schedule with that name in
 * place, so repeated app starts neither stack nor restart it.
 */
package com.dorrimex.android.chat.socket;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import logging.Logger2;

public class KeepAliveServiceWorkerWrapper extends Worker {
    public KeepAliveServiceWorkerWrapper(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Logger2.tag("chatapp.socket").log("KeepAliveServiceWorkerWrapper started");
        // Fifteen minutes is WorkManager's minimum period for periodic work.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(KeepAliveServiceWorker.class,
                15L, TimeUnit.MINUTES).build();
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("pullwork", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
        return ListenableWorker.Result.success();
    }
}
