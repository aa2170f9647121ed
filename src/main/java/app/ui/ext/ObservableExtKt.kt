/*
 * Subscribes an Observable on the given scheduler and delivers every emission on Android's main
 * thread.
 */
package app.ui.ext

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.applySchedulers(scheduler: Scheduler): Observable<T> =
    this
        .subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
