package app.activity2

import android.app.Activity
import dagger.android.DispatchingAndroidInjector as ActivityLookup

/**
 * Exposes the activity stream as an ActivityLookup so callers can resolve an Activity through the
 * host.
 */
interface ActivityHost {
    fun activityStream(): ActivityLookup<Activity>

    interface Factory {
        fun create(): ActivityHost
    }
}
