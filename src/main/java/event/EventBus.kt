/*
 * Carries events of any type through a single stream, and listeners filter it by class.
 */
package event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** App-wide bus: events posted anywhere reach the current listeners of their type. */
object EventBus {
    /**
     * Lets Java callers write EventBus.instance instead of EventBus.INSTANCE.
     */
    @JvmField
    val instance = this

    /**
     * Serialized so that posts from several threads reach listeners one at a time. A
     * PublishSubject replays nothing, so a listener misses anything posted before it subscribed.
     */
    private val subject = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun post(event: Any) = subject.onNext(event)

    /**
     * ofType passes on only the events that are instances of type, subclasses included, already
     * cast to it.
     */
    @JvmStatic
    fun <T : Any> listen(type: Class<T>): Observable<T> = subject.ofType(type)
}
