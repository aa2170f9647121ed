/*
 * Reports keyboard open and close changes to one StateListener per call. It watches the decor
 * view's global layouts, measures how much of the root's height lies below the visible window
 * frame, and reports only when the open state flips. The layout listener is removed when the given
 * owner is destroyed.
 */
package com.dorrimex.android.common.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.StateListener

/**
 * Tells a listener when the soft keyboard opens or closes over an activity, judged by how much of
 * the window the keyboard covers. The listener is dropped when the owner is destroyed.
 */
object KeyboardVisibilityEvent {

    /**
     * This is the fraction of the root height that must be covered to count as open; with a root
     * 2000 px tall, the cut-off is 300 px.
     */
    private const val KEYBOARD_MIN_RATIO = 0.15

    fun setEventListener(activity: Activity, owner: LifecycleOwner, listener: StateListener) {
        val root = activity.window.decorView
        // Each call has its own wasOpen, starting false, so the first layout with the keyboard
        // closed reports nothing.
        var wasOpen = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            // Example: root height 2000 and visible.bottom 1200 give covered 800, which exceeds
            // 300, so this counts as open.
            val covered = root.rootView.height - visible.bottom
            val isOpen = covered > root.rootView.height * KEYBOARD_MIN_RATIO
            // Only a change is reported: opening gives (true, covered), for example (true, 800),
            // and closing gives (false, 0).
            if (isOpen != wasOpen) {
                wasOpen = isOpen
                listener.onStateChanged(isOpen, if (isOpen) covered else 0)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Without this removal, the listener would keep firing for a destroyed owner and hold the
        // listener and views in memory.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
