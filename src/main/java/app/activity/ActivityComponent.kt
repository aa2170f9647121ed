/*
 * Declares a component that hands out the Dagger injector for activities, plus a factory that
 * creates the component.
 */
package app.activity

import android.app.Activity
import dagger.android.DispatchingAndroidInjector

interface ActivityComponent {
    fun getActivityHolder(): DispatchingAndroidInjector<Activity>

    interface ActivityComponentFactory {
        fun create(): ActivityComponent
    }
}
