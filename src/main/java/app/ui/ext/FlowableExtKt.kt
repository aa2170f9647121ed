/*
 * Subscribes a Flowable on the given scheduler and delivers every emission on Android's main
 * thread.
 */
package app.ui.ext

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Flowable<T>.applySchedulers(scheduler: Scheduler): Flowable<T> =
    this
        .subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
