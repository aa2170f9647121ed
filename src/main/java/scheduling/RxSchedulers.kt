/*
 * Hands out RxJava's io scheduler, whose thread pool grows as blocking work needs.
 */
package scheduling

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers that background work runs on. */
object RxSchedulers {
    fun background(): Scheduler = Schedulers.io()
}
