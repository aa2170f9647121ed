/*
 * WorkManager job that fetches Firebase Remote Config values, activates them, and reports the
 * outcome asynchronously. startWork wraps the Firebase task in a ListenableFuture through
 * CallbackToFutureAdapter. The completion listener then settles that future with either success or
 * failure, which tells WorkManager when the job has ended.
 */
package com.dorrimex.android.common.config

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import logging.Logger2 as Logger

class RemoteConfigUpdateWorker(ctx: Context, params: WorkerParameters) : ListenableWorker(ctx, params) {
    override fun startWork(): ListenableFuture<Result> {
        // The returned future stays pending until the listener below sets the completer, and each
        // branch of the listener sets it exactly once.
        return CallbackToFutureAdapter.getFuture { completer ->
            Logger.tag("acme.app.remoteConfig").log("RemoteConfigUpdateWorker - startWork")
            Firebase.remoteConfig
                .fetchAndActivate()
                .addOnCompleteListener { task ->
                    Logger.tag("acme.app.remoteConfig")
                        .log("RemoteConfigUpdateWorker - OnComplete ${task.isSuccessful}")
                    // A failed fetch returns Result.failure rather than Result.retry, so
                    // WorkManager does not rerun this attempt.
                    if (task.isSuccessful) {
                        Logger.tag("acme.app.fullstory").log("Config params updated: ${task.result}")
                        completer.set(Result.success())
                    } else {
                        Logger.tag("acme.app.fullstory").log("Config params updated fail")
                        completer.set(Result.failure())
                    }
                }
        }
    }
}
