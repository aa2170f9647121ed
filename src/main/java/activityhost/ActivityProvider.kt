package activityhost

import android.app.Activity
import dagger.android.DispatchingAndroidInjector

/**
 * Supplies activities through an DispatchingAndroidInjector; Factory creates new providers.
 */
interface ActivityProvider {
    fun activityFlow(): DispatchingAndroidInjector<Activity>

    interface Factory {
        fun create(): ActivityProvider
    }
}
