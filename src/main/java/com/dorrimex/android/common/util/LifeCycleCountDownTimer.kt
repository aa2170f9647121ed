package com.dorrimex.android.common.util

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.os.CountDownTimer

/**
 * One-shot countdown bound to a lifecycle: the timer is stopped while paused and,
 * on resume, restarted for the time left until the original end time.
 */
class LifeCycleCountDownTimer {

    class CountdownTimerImpl(
        time: Long,
        private val finishCallBack: () -> Unit,
    ) : CountDownTimer(time, time) {
        override fun onFinish() {
            finishCallBack.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            // we don't use that, since we only trying to do it once
        }
    }

    class Task(timeInFuture: Long, var onFinish: () -> Unit) : LifecycleObserver {

        /**
         * Fixed at creation on the elapsed-realtime clock, so pauses and wall-clock changes do not
         * move the deadline.
         */
        var endTimeMillis = SystemClock.elapsedRealtime() + timeInFuture

        var isPaused: Boolean = false

        var isFinished = false

        var timer: CountdownTimerImpl? = null

        fun cancel() {
            timer?.cancel()
            isFinished = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            timer?.cancel()
            // Only a pause that happens after creation triggers a restart on resume; a resume
            // without a prior pause does nothing.
            isPaused = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            if (isPaused) {
                start()
                isPaused = false
            }
        }

        fun start() {
            timer?.cancel()
            // finished then no resume
            if (isFinished) return

            val timeToFinish = endTimeMillis - SystemClock.elapsedRealtime()
            // A deadline that passed while paused still fires, with zero delay, instead of being
            // dropped.
            timer = CountdownTimerImpl(if (timeToFinish > 0) timeToFinish else 0) {
                onFinish.invoke()
                // Marks the task finished so a later resume does not start it again.
                cancel()
            }.apply { start() }
        }
    }

    var lifecycle: Lifecycle? = null

    var task: Task? = null

    fun start(lifecycle: Lifecycle, timeInFuture: Long, onFinish: () -> Unit) {
        // making sure that we are always canceling one before adding a new one
        cancelTask()
        this.lifecycle = lifecycle
        val task = Task(timeInFuture, onFinish)
        lifecycle.addObserver(task)
        this.task = task
        task.start()
    }

    /**
     * Clear the timer and remove the lifecycle observer
     */
    fun cancelTask() {
        task?.cancel()
        // Removes the observer so a cancelled task is not held by, or notified from, the old
        // lifecycle.
        task?.let { lifecycle?.removeObserver(it) }
    }
}
