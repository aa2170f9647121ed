package app.di3

import android.app.Activity
import dagger.android.DispatchingAndroidInjector

/**
 * Gives access to the current activity through DispatchingAndroidInjector.
 */
interface ActivityComponent {
    val activityProvider: DispatchingAndroidInjector<Activity>

    /**
     * Single-method interface, so a lambda can stand in for it.
     */
    fun interface ActivityComponentFactory {
        fun createActivityComponent(): ActivityComponent
    }
}
