package app.ui.ext

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Subscription happens on the given scheduler, and the result is delivered on the main thread.
 */
fun <T> Single<T>.applySchedulers(scheduler: Scheduler): Single<T> =
    this
        .subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())

/** The same as [Single.applySchedulers], in the call form that the group screens' view models use. */
@JvmName("applySchedulersTo")
fun <T> applySchedulers(single: Single<T>, scheduler: Scheduler): Single<T> = single.applySchedulers(scheduler)
