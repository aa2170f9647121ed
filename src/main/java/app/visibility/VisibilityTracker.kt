/*
 * Measures how long each item index stays on screen, as total milliseconds. subscribe must run
 * before publish. Published ranges are deduplicated, filtered to visible ones and handled on the
 * computation scheduler, where new indices get a start time and indices that leave the range add
 * their elapsed time to a running total. Both maps are changed only while the object's lock is
 * held. reset clears both maps and the subscription, so subscribe is needed again afterwards.
 */
package app.visibility

class VisibilityTracker (
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
) {
    private val visibleStartTimes = HashMap<Int, Long>()
    private val totalDurations = HashMap<Int, Long>()
    private val visibilityEvents = io.reactivex.subjects.PublishSubject.create<VisibilityEvent>()

    fun subscribe() {
        val visibleFilter: (VisibilityEvent) -> Boolean = { it.isVisible() }
        compositeDisposable.add(
            visibilityEvents
                .distinctUntilChanged()
                .filter(visibleFilter)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe {
                    if (it.isVisible()) {
                        trackRange(it.firstVisibleItem, it.lastVisibleItem)
                    }
                }
        )
    }

    fun publish(visibilityEvent: VisibilityEvent) {
        visibilityEvents.onNext(visibilityEvent)
    }

    @Synchronized
    private fun trackRange(firstVisibleItem: Int, lastVisibleItem: Int) {
        // With first > last nothing starts, yet removeOutOfRange still closes every open interval
        // because the range is empty.
        if (firstVisibleItem <= lastVisibleItem) {
            for (index in firstVisibleItem..lastVisibleItem) {
                if (!visibleStartTimes.containsKey(index)) {
                    visibleStartTimes[index] = System.currentTimeMillis()
                }
            }
        }
        removeOutOfRange(firstVisibleItem, lastVisibleItem)
    }

    private fun removeOutOfRange(firstVisibleItem: Int, lastVisibleItem: Int) {
        val iterator = visibleStartTimes.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.key !in firstVisibleItem..lastVisibleItem) {
                calculateDuration(item.key)
                iterator.remove()
            }
        }
    }

    /**
     * Closes all open intervals first, so time up to now counts. An index still on screen restarts
     * only when a different range arrives.
     */
    @Synchronized
    fun getLongVisibleItems(): List<Int> {
        val iterator = visibleStartTimes.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            calculateDuration(item.key)
            iterator.remove()
        }
        return totalDurations.entries.filter {
            // The test is strictly over 2000 ms, so an index seen for exactly 2 s is excluded.
            it.value > 2 * 1000 // 2 seconds
        }.map { it.key }
    }

    private fun calculateDuration(key: Int) {
        val startTime = visibleStartTimes[key]
        if (startTime != null) {
            // This adds to the earlier total: an index shown for 3 s, hidden, then shown for 1 s
            // stores 4000.
            totalDurations[key] = (totalDurations[key] ?: 0L) + (System.currentTimeMillis() - startTime)
        }
    }

    @Synchronized
    fun reset() {
        totalDurations.clear()
        visibleStartTimes.clear()
        compositeDisposable.clear()
    }

    companion object {

        fun create(): VisibilityTracker {
            return VisibilityTracker()
        }
    }
}
