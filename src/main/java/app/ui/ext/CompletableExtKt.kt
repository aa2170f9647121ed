/*
 * Subscribes a Completable on the given scheduler and delivers its completion or error on
 * Android's main thread.
 */
package app.ui.ext

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

fun Completable.applySchedulers(scheduler: Scheduler): Completable =
    subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
