package app.di3

import android.app.Activity
import dagger.android.DispatchingAndroidInjector as c_2

/**
 * Gives access to the current activity through c_2.
 */
interface ActivityComponent {
    val activityProvider: c_2<Activity>

    /**
     * Single-method interface, so a lambda can stand in for it.
     */
    fun interface ActivityComponentFactory {
        fun createActivityComponent(): ActivityComponent
    }
}
