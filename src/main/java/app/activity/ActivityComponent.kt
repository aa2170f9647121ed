package app.activity

import android.app.Activity
import dagger.android.DispatchingAndroidInjector as ActivityLookup

/**
 * Exposes the activity lookup for one activity scope.
 */
interface ActivityComponent {
    fun getActivityHolder(): ActivityLookup<Activity>

    interface ActivityComponentFactory {
        fun create(): ActivityComponent
    }
}
