package app.activity2

import android.app.Activity
import dagger.android.DispatchingAndroidInjector

/**
 * Exposes the activity stream as an DispatchingAndroidInjector so callers can resolve an Activity through the
 * host.
 */
interface ActivityHost {
    fun activityStream(): DispatchingAndroidInjector<Activity>

    interface Factory {
        fun create(): ActivityHost
    }
}
