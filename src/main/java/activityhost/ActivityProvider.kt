package activityhost

import android.app.Activity
import dagger.android.DispatchingAndroidInjector as ActivityLookup

/**
 * Supplies activities through an ActivityLookup; Factory creates new providers.
 */
interface ActivityProvider {
    fun activityFlow(): ActivityLookup<Activity>

    interface Factory {
        fun create(): ActivityProvider
    }
}
