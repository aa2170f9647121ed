package app.activity

import android.app.Activity
import app.inject.ActivityLookup

/**
 * Exposes the activity lookup for one activity scope.
 */
interface ActivityComponent {
    fun getActivityHolder(): ActivityLookup<Activity>

    interface ActivityComponentFactory {
        fun create(): ActivityComponent
    }
}
