/*
 * Builds derived LiveData. fromFlowable bridges an RxJava stream. map, combine and combineLatest3
 * are MediatorLiveData, whose sources pass values on only while the result itself is being
 * observed.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/** Joins LiveData sources: the result changes whenever a source does, once every source has a value. */
object LiveDataMerger {

    /** A Flowable (a Room query) as LiveData: subscribed while the LiveData has active observers. */
    @JvmStatic
    fun <T : Any> fromFlowable(source: Flowable<T>): LiveData<T> = object : LiveData<T>() {
        private var subscription: Disposable? = null
        override fun onActive() {
            // postValue is used because the Flowable may emit on a background thread.
            subscription = source.subscribe { postValue(it) }
        }

        override fun onInactive() {
            // Each onActive starts a new subscription, so a Room Flowable runs its query again
            // when observers come back.
            subscription?.dispose()
        }
    }

    @JvmStatic
    fun <A, R> map(source: LiveData<A>, transform: (A) -> R): LiveData<R> =
        MediatorLiveData<R>().apply { addSource(source) { value = transform(it) } }

    @JvmStatic
    fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combine: (A, B) -> R): LiveData<R> =
        MediatorLiveData<R>().apply {
            val update = {
                val a = first.value
                val b = second.value
                if (a != null && b != null) value = combine(a, b)
            }
            // Both sources trigger the same check, so a change in either one is combined with the
            // other's current value.
            addSource(first) { update() }
            addSource(second) { update() }
        }

    @JvmStatic
    fun <A, B, C, R> combineLatest3(
        first: LiveData<A>,
        second: LiveData<B>,
        third: LiveData<C>,
        combine: (A, B, C) -> R
    ): LiveData<R> = MediatorLiveData<R>().apply {
        val update = {
            val a = first.value
            val b = second.value
            val c = third.value
            if (a != null && b != null && c != null) value = combine(a, b, c)
        }
        // As in combine, a change to any of the three recombines with the other two's current
        // values, once none of them is null.
        addSource(first) { update() }
        addSource(second) { update() }
        addSource(third) { update() }
    }
}
